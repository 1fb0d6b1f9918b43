/*
 * Runs the face-type query for ticketId on Dispatchers.IO and returns only after result holds the
 * value.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketListLoadRepository.GetTicketFaceTypeCoroutine(
    result: Ref.IntRef,
    ticketId: Int,
) {
    withContext(Dispatchers.IO) {
        GetTicketFaceTypeQuery(result, ticketId)
    }
}
