/*
 * Writes a concert's vaccine check status to the user tickets table.
 */
package jp.soltara.tixpluslib.ticket.repository

suspend fun TicketCommonRepository.changeVaccineCheckStatusInner(
    concertId: Int,
    status: Int
) {
    userTicketsDao.updateVaccineCheckStatus(concertId, status)
}
