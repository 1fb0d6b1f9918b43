/*
 * Runs the today-ticket-ids query on the IO dispatcher and fills the holder the caller passed in.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TodayTicketIdsCoroutine(
    private val result: Ref.ObjectRef<List<Int>?>,
    private val repository: TicketListLoadRepository
) {
    /**
     * Returns only after the query has finished, so result.element is set once load resumes.
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {
            TodayTicketIdsQuery(result, repository).execute()
        }
    }
}
