/*
 * Assigns the DAO's unlock result for ticketIdsList to resultHolder, replacing any earlier
 * element.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal fun TicketCommonRepository.canUnlockTicketsQueryCoroutine(resultHolder: Ref.ObjectRef<List<Int>>, ticketIdsList: String){
    resultHolder.element = this.userTicketsDao.canUnlockTickets(ticketIdsList)
}
