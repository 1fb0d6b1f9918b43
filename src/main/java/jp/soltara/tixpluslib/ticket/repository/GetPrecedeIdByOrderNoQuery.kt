/*
 * Writes the precede ID that the user-tickets DAO returns for orderNo into result.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

fun TicketListLoadRepository.GetPrecedeIdByOrderNoQuery(result: Ref.IntRef, orderNo: String) {
    result.element = userTicketsDao.getPrecedeIdByOrderNo(orderNo)
}
