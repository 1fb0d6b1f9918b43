/*
 * Fetches a tour's order numbers for today, measured from the current clock.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

fun TicketListLoadRepository.GetTodayOrderNosByTourIdQuery(
    result: Ref.ObjectRef<List<String>>,
    tourId: Int,
) {
    result.element = ticketListDao.getTodayOrderNoByTourId(tourId, System.currentTimeMillis())
    // Duplicates are dropped while the first occurrence of each order number keeps its position.
    result.element = result.element.distinct()
}
