/*
 * Moves the unlock check for ticketIdsList to Dispatchers.IO; the caller reads the List<Int> from
 * resultHolder afterwards.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun TicketCommonRepository.canUnlockTicketsCoroutine(resultHolder: Ref.ObjectRef<List<Int>>, ticketIdsList: String) {
    withContext(Dispatchers.IO) {
        canUnlockTicketsQueryCoroutine(resultHolder, ticketIdsList)
    }
}
