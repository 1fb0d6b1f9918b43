/*
 * Runs the single-ticket display check on Dispatchers.IO; the caller reads resultHolder.element
 * after this suspend call returns.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TicketCommonRepository.canDisplayTicketCoroutine(resultHolder: BooleanRef, ticketId: Int) {
    withContext(Dispatchers.IO) {
        canDisplayTicketQueryCoroutine(resultHolder, ticketId)
    }
}
