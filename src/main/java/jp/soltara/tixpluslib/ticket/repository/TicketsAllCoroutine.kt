/*
 * Moves the blocking tickets query for x onto Dispatchers.IO and suspends until result.element
 * holds the Tickets value the DAO returned.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.Tickets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ticketsAllCoroutine(
    result: Ref.ObjectRef<Tickets>,
    repository: TicketCommonRepository,
    x: Int
) {
    withContext(Dispatchers.IO) {
        ticketsAllFetchCoroutine(
            result,
            repository,
            x
        )
    }
}
