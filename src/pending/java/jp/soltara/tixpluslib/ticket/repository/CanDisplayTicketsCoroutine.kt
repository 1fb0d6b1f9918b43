/*
 * Runs the multi-ticket display check on Dispatchers.IO and suspends until resultHolder.element
 * holds its List<Int> result.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun TicketCommonRepository.canDisplayTicketsCoroutine(resultHolder: Ref.ObjectRef<List<Int>>, ticketIdsList: String) {
    withContext(Dispatchers.IO) {
        canDisplayTicketsQueryCoroutine(resultHolder, ticketIdsList)
    }
}
