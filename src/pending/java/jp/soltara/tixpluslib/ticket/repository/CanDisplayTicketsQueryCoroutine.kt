/*
 * Writes the DAO's display result for ticketIdsList into resultHolder instead of returning it.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal fun TicketCommonRepository.canDisplayTicketsQueryCoroutine(resultHolder: Ref.ObjectRef<List<Int>>, ticketIdsList: String){
    resultHolder.element = this.userTicketsDao.canDisplayTickets(ticketIdsList)
}
