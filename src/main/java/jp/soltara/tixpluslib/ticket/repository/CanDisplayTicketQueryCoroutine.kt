/*
 * Stores the DAO's display result for ticketId in resultHolder, on whatever thread calls it.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref.BooleanRef

internal fun TicketCommonRepository.canDisplayTicketQueryCoroutine(resultHolder: BooleanRef, ticketId: Int){
    resultHolder.element = this.userTicketsDao.canDisplayTicket(ticketId)
}
