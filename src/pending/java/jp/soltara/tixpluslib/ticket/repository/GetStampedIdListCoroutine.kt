/*
 * Runs getStampedIdList for one stamped id on the IO dispatcher and stores the list in the
 * caller's reference.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.getStampedIdListCoroutine(res: Ref.ObjectRef<List<String>?>, stampedId: String) =
    withContext(Dispatchers.IO) {
        res.element = userTicketsDao.getStampedIdList(stampedId)
    }
