/*
 * Runs SaveConsumptionTicketsAction on Dispatchers.IO so its database inserts do not block the
 * caller; invoke suspends until every ticket in the list has been handled.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.api.service.StampTicketApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveConsumptionTicketCoroutine(
  private val tickets: List<Int>,
  private val repository: TicketCommonRepository,
  private val quantity: Int?,
  private val operation: StampTicketApi.StampOperation,
  private val orderNo: String?,
  private val updatedAt: Long?,
) {
  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      SaveConsumptionTicketsAction(
        tickets, repository, quantity, operation, orderNo, updatedAt,
      )()
    }
  }
}
