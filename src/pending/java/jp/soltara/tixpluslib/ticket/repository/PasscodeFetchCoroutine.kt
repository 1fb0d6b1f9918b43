/*
 * Blocking stamps DAO read that stores the passcode for x in the holder.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

fun passcodeFetchCoroutine(
    result: Ref.ObjectRef<String>,
    repository: TicketCommonRepository,
    x: Int,
) {
    result.element = repository.stampsDao.getPasscode(x)
}
