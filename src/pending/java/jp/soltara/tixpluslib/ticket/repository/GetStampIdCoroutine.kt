/*
 * Looks up the stamp id for ticketId and order on Dispatchers.IO and leaves it in
 * resultHolder.element when done.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun TicketCommonRepository.getStampIdCoroutine(resultHolder: Ref.ObjectRef<Int>, ticketId: Int, order: Int) {
    withContext(Dispatchers.IO) {
        getStampIdQueryCoroutine(resultHolder, ticketId, order)
    }
}
