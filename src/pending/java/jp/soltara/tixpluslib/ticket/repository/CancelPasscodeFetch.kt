/*
 * Reads the cancel passcode stored for stampId, which may be null, and writes it into
 * passcodeRef.element on the caller's thread.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

internal class CancelPasscodeFetch(
  private val passcodeRef: Ref.ObjectRef<String?>,
  private val repository: TicketCommonRepository,
  private val stampId: Int,
) {
  operator fun invoke() {
    passcodeRef.element = repository.stampsDao.getCancelPasscode(stampId)
  }
}
