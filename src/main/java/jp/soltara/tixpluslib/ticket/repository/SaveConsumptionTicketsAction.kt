/*
 * Records one ConsumptionTicket row per id in tickets, each with the same quantity, operation
 * code, order number and update time; an empty list inserts nothing.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.api.service.StampTicketApi
import jp.soltara.tixpluslib.database.table.ConsumptionTicket

internal class SaveConsumptionTicketsAction(
  private val tickets: List<Int>,
  private val repository: TicketCommonRepository,
  private val quantity: Int?,
  private val operation: StampTicketApi.StampOperation,
  private val orderNo: String?,
  private val updatedAt: Long?,
) {
  operator fun invoke() {
    for (ticketId: Int in tickets) {
      // Stores operation.code rather than the operation itself.
      repository.consumptionTicketDao.insertConsumptionTickets(
        ConsumptionTicket(
          ticketId,
          quantity,
          operation.code,
          orderNo,
          updatedAt,
        ),
      )
    }
  }
}
