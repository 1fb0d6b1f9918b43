/*
 * Overwrites any earlier element in the holder with the Tickets result for x, blocking the calling
 * thread.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.Tickets
import kotlin.jvm.internal.Ref

fun ticketsAllFetchCoroutine(
    result: Ref.ObjectRef<Tickets>,
    repository: TicketCommonRepository,
    x: Int
) {
    result.element = repository.ticketsDao.getSelectTicketsAll(x)
}
