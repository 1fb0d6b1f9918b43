/*
 * Fetches the passcode string for x on Dispatchers.IO; the caller reads it from result.element
 * after this suspend call resumes.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun passcodeCoroutine(
    result: Ref.ObjectRef<String>,
    repository: TicketCommonRepository,
    x: Int,
) {
    withContext(Dispatchers.IO) {
        passcodeFetchCoroutine(
            result,
            repository,
            x)
    }
}
