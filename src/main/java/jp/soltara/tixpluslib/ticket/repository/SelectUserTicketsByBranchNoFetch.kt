/*
 * Blocking DAO lookup of a user's tickets narrowed to the given branch numbers, with the rows
 * passed back through the shared reference.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.UserTickets
import kotlin.jvm.internal.Ref

class SelectUserTicketsByBranchNoFetch(
    private val result: Ref.ObjectRef<List<UserTickets>>,
    private val repository: TicketCommonRepository,
    private val userId: String,
    private val branchNos: List<Int>
) {
    operator fun invoke() {
        // Replaces any list already held in the reference.
        result.element = repository.userTicketsDao.getSelectUserTicketsByBranchNo(
            userId,
            branchNos
        )
    }
}
