/*
 * Writes the DAO's stamp result for ticketIdsList into resultHolder, replacing any earlier
 * element.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal fun TicketCommonRepository.canStampTicketsQueryCoroutine(resultHolder: Ref.ObjectRef<List<Int>>, ticketIdsList: String){
    resultHolder.element = this.userTicketsDao.canStampTickets(ticketIdsList)
}
