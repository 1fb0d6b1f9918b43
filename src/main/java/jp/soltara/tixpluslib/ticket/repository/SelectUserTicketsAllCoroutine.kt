package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.UserTickets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller reads result.element after invoke returns, and invoke resumes only once the
 * IO-dispatched fetch has finished.
 */
class SelectUserTicketsAllCoroutine(
    private val result: Ref.ObjectRef<List<UserTickets>>,
    private val repository: TicketCommonRepository,
    private val userId: String
) {
    // Runs the database query off the calling thread and stores its rows in result.
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SelectUserTicketsAllFetch(result, repository, userId).invoke()
        }
    }
}
