/*
 * Moves the CidByOrderNoFetch lookup onto Dispatchers.IO; the cid is in cidRef.element once invoke
 * resumes.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CidByOrderNoCoroutine(
  private val cidRef: IntRef,
  private val repository: TicketCommonRepository,
  private val orderNo: String,
) {
  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      CidByOrderNoFetch(cidRef, repository, orderNo)()
    }
  }
}
