/*
 * Blocking DAO lookup of one user's tickets; the caller reads the list from the shared reference
 * after invoke returns.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.UserTickets
import kotlin.jvm.internal.Ref

class SelectUserTicketsAllFetch(
    private val result: Ref.ObjectRef<List<UserTickets>>,
    private val repository: TicketCommonRepository,
    private val userId: String
) {
    operator fun invoke() {
        result.element = repository.userTicketsDao.getSelectUserTicketsAll(this.userId)
    }
}
