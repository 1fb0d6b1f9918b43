/*
 * Stores whether a ticket's warning was shown, as 1 or 0.
 */
package jp.soltara.tixpluslib.ticket.repository

suspend fun TicketCommonRepository.changeWarningMessageShowedInner(
    ticketId: Int, showed: Boolean
) {
    ticketsDao.changeWarningMessageShowed(ticketId, if (showed) 1 else 0)
}
