/*
 * Runs today's order-number lookup for tourId on Dispatchers.IO and suspends until result is
 * filled.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketListLoadRepository.GetTodayOrderNosByTourIdCoroutine(
    result: Ref.ObjectRef<List<String>>,
    tourId: Int,
) {
    withContext(Dispatchers.IO) {
        GetTodayOrderNosByTourIdQuery(result, tourId)
    }
}
