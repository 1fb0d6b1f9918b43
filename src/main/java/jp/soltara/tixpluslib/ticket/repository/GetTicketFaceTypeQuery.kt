/*
 * Copies the tickets DAO's face type for ticketId into result.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

fun TicketListLoadRepository.GetTicketFaceTypeQuery(result: Ref.IntRef, ticketId: Int) {
    result.element = ticketsDao.getTicketFaceType(ticketId)
}
