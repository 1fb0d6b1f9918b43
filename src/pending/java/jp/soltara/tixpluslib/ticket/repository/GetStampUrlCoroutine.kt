/*
 * Fetches the image URL for stampId on Dispatchers.IO; withContext suspends the caller until
 * resultHolder is filled.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun TicketCommonRepository.getStampUrlCoroutine(resultHolder: Ref.ObjectRef<String>, stampId: Int) {
    withContext(Dispatchers.IO) {
        getStampUrlQueryCoroutine(resultHolder, stampId)
    }
}
