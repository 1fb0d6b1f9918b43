/*
 * Puts the tickets DAO's stamp id for the given ticketId and order into resultHolder.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal fun TicketCommonRepository.getStampIdQueryCoroutine(resultHolder: Ref.ObjectRef<Int>, ticketId: Int, order: Int){
    resultHolder.element = this.ticketsDao.getStampId(ticketId, order)
}
