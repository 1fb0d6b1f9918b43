/*
 * Suspends while the precede-ID lookup for orderNo runs on Dispatchers.IO, returning once the
 * caller's IntRef has been filled.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketListLoadRepository.GetPrecedeIdByOrderNoCoroutine(
    result: Ref.IntRef,
    orderNo: String,
) {
    withContext(Dispatchers.IO) {
        GetPrecedeIdByOrderNoQuery(result, orderNo)
    }
}
