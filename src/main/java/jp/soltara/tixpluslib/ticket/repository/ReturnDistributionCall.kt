/*
 * Sends a return-distribution request built from quantity, code, number and the ticket ids held in
 * ticketIds, and stores the reply in result as an ApiResult. Success yields an ApiSuccess carrying
 * the single string "true". An error reply is converted through getErrorCodeResult.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionError
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionSuccess
import kotlin.jvm.internal.Ref

class ReturnDistributionCall(
  private val repository: TicketCommonRepository,
  private val quantity: Int,
  private val code: String?,
  private val number: String?,
  private val ticketIds: Ref.ObjectRef<List<String>>,
  private val result: Ref.ObjectRef<ApiResult?>,
) {
  suspend operator fun invoke() {
    when (
      val response =
        repository.returnDistribution.getReturnDistributionResponse(
          quantity,
          code,
          number,
          ticketIds.element,
        )
    ) {
      is ReturnDistributionSuccess -> {
        result.element = ApiSuccess(listOf("true"))
      }

      is ReturnDistributionError -> {
        result.element = repository.getErrorCodeResult(response.response)
      }

      // A null response leaves result unchanged, so callers see whatever it held before.
      null -> {}
    }
  }
}
