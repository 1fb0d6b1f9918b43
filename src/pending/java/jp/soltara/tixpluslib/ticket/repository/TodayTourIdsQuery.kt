/*
 * Reads today's tour IDs from the DAO into the caller's shared result holder.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal class TodayTourIdsQuery(
    private val result: Ref.ObjectRef<List<Int>?>,
    private val repository: TicketListLoadRepository
) {
    fun execute() {
        // Uses the current epoch milliseconds as the DAO's reference time; the safe call below
        // leaves a null result null.
        result.element = repository.ticketListDao.getTodayTourIds(System.currentTimeMillis())
        // Replace the DAO result with a copy
        result.element = result.element?.toList()
    }
}
