package jp.soltara.tixpluslib.ticket.repository

import bl.w_2

/**
 * Blocks the calling thread on the DAO call; the result goes into resultHolder rather than being
 * returned.
 */
internal fun TicketCommonRepository.canDisplayTicketQueryCoroutine(resultHolder: w_2, ticketId: Int){
    resultHolder.c = this.userTicketsDao.canDisplayTicket(ticketId)
}
