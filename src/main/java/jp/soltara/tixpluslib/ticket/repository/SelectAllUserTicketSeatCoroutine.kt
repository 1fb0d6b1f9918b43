/*
 * Runs the user ticket seat lookup for x on the IO dispatcher and suspends until it finishes, so
 * the caller reads the row from result.element after this call returns.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.UserTicketSeats
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectAllUserTicketSeatCoroutine(
    result: Ref.ObjectRef<UserTicketSeats>,
    repository: TicketCommonRepository,
    x: Int
) {
    withContext(Dispatchers.IO) {
        selectAllUserTicketSeatFetchCoroutine(
            result,
            repository,
            x)
    }
}
