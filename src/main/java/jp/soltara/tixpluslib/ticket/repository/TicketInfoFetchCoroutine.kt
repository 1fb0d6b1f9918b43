/*
 * Synchronous step that assigns the ticket info row for id to the holder's element field.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.TicketInfo
import kotlin.jvm.internal.Ref

fun ticketInfoFetchCoroutine(
    result: Ref.ObjectRef<TicketInfo>,
    repository: TicketCommonRepository,
    id: String
) {
    result.element = repository.ticketInfoDao.getSelectTicketInfo(id)
}
