/*
 * Runs CancelPasscodeFetch on Dispatchers.IO, so the passcode for stampId is read off the calling
 * thread and is in passcodeRef once invoke resumes.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CancelPasscodeCoroutine(
  private val passcodeRef: Ref.ObjectRef<String?>,
  private val repository: TicketCommonRepository,
  private val stampId: Int,
) {
  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      CancelPasscodeFetch(passcodeRef, repository, stampId)()
    }
  }
}
