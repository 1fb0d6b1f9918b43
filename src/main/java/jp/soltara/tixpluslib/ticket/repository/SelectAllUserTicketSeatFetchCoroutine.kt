/*
 * Blocking DAO read that stores the seat row for x in the shared holder, which is why the suspend
 * wrapper runs it on Dispatchers.IO.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.UserTicketSeats
import kotlin.jvm.internal.Ref

fun selectAllUserTicketSeatFetchCoroutine(
    result: Ref.ObjectRef<UserTicketSeats>,
    repository: TicketCommonRepository,
    x: Int
) {
    result.element = repository.userTicketSeatsDao.getSelectAllUserTicketSeat(x)
}
