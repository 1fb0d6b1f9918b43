/*
 * Forwards listType, tourId and timeMillis to GetOrderNosByTourIdQuery on Dispatchers.IO,
 * suspending until that query has filled result.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketListLoadRepository.GetOrderNosByTourIdCoroutine(
    listType: Int,
    result: Ref.ObjectRef<List<String>>,
    tourId: Int,
    timeMillis: Long,
) {
    withContext(Dispatchers.IO) {
        GetOrderNosByTourIdQuery(listType, result, tourId, timeMillis)
    }
}
