/*
 * Hands the holder and x to mapCoordinateBody on the IO dispatcher, so the caller reads the
 * ConcertsDao.MapCoordinate from result.element once this returns.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.model.ConcertsDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mapCoordinateCoroutine(
    result: Ref.ObjectRef<ConcertsDao.MapCoordinate>,
    repository: TicketCommonRepository,
    x: Int,
) {
    withContext(Dispatchers.IO) {
        mapCoordinateBody(
            result,
            repository,
            x)
    }
}
