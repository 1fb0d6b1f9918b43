/*
 * Loads ticket info by string id on the IO dispatcher; withContext returns only after the fetch
 * has set result.element, so reading it afterwards sees the new value.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.TicketInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ticketInfoCoroutine(
    result: Ref.ObjectRef<TicketInfo>,
    repository: TicketCommonRepository,
    id: String
) {
    withContext(Dispatchers.IO) {
        ticketInfoFetchCoroutine(
            result,
            repository,
            id
        )
    }
}
