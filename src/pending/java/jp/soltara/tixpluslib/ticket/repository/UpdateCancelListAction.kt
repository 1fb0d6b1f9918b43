/*
 * Passes list to the DAO to update consumption status, on the caller's thread.
 */
package jp.soltara.tixpluslib.ticket.repository

internal class UpdateCancelListAction(
  private val repository: TicketCommonRepository,
  private val list: List<Int>,
) {
  operator fun invoke() {
    repository.userTicketsDao.updateConsumptionStatusByCancelList(list)
  }
}
