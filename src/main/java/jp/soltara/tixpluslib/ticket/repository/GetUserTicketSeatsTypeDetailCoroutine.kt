/*
 * Reads a user ticket's seat type detail on the IO dispatcher and writes it into the caller's
 * reference.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.getUserTicketSeatsTypeDetailCoroutine(
    result: Ref.ObjectRef<String?>,
    userTicketsId: Int
) =
    withContext(Dispatchers.IO) {
        result.element = userTicketsDao.getUserTicketSeatsTypeDetail(userTicketsId)
    }
