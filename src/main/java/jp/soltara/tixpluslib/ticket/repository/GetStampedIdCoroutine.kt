/*
 * Fetches the stamped id for one user ticket on the IO dispatcher and returns it through a
 * reference the caller owns.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.getStampedIdCoroutine(res: Ref.ObjectRef<String>, userTicketsId: Int) =
    withContext(Dispatchers.IO) {
        res.element = userTicketsDao.getStampedId(userTicketsId)
    }
