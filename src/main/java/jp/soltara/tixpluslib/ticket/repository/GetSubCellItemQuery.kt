/*
 * Stores the ticket-list DAO's SubCell for the cellId and subCellId pair in result; the nullable
 * type allows for no match.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.model.TicketListDao
import kotlin.jvm.internal.Ref

fun TicketListLoadRepository.GetSubCellItemQuery(
    result: Ref.ObjectRef<TicketListDao.SubCell?>,
    cellId: Int,
    subCellId: Int,
) {
    result.element = ticketListDao.getSubCellItem(cellId, subCellId)
}
