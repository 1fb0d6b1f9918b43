package jp.soltara.tixpluslib.ticket.repository

import bl.w_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the query on Dispatchers.IO; resultHolder is filled once this returns.
 */
internal suspend fun TicketCommonRepository.canDisplayTicketCoroutine(resultHolder: w_2, ticketId: Int) {
    withContext(Dispatchers.IO) {
        canDisplayTicketQueryCoroutine(resultHolder, ticketId)
    }
}
