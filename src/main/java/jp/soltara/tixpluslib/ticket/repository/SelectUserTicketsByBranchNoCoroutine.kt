package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.UserTickets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is like SelectUserTicketsAllCoroutine but filtered by branchNos, and result is set only
 * when invoke resumes.
 */
class SelectUserTicketsByBranchNoCoroutine(
    private val result: Ref.ObjectRef<List<UserTickets>>,
    private val repository: TicketCommonRepository,
    private val userId: String,
    private val branchNos: List<Int>,
) {
    // Runs the database query off the calling thread and stores its rows in result.
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SelectUserTicketsByBranchNoFetch(result, repository, userId, branchNos).invoke()
        }
    }
}
