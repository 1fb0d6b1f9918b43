/*
 * Runs the tour-ID query for a list type on the IO dispatcher, passing the type and id through
 * unchanged, so the caller's holder is filled once load returns.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.ticket.list.TicketListViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TourIdsByListTypeCoroutine(
    private val type: TicketListViewModel.LoadType,
    private val result: Ref.ObjectRef<List<Int>?>,
    private val repository: TicketListLoadRepository,
    private val id: Long
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            TourIdsByListTypeQuery(type, result, repository, id).execute()
        }
    }
}
