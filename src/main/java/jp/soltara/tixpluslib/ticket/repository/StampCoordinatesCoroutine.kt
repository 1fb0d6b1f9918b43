/*
 * Suspends the caller while the stamp coordinate list for x is loaded on the IO dispatcher into
 * result.element.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.StampCoordinate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun stampCoordinatesCoroutine(
    result: Ref.ObjectRef<List<StampCoordinate>>,
    repository: TicketCommonRepository,
    x: Int
) {
    // If the DAO call throws, the exception reaches the caller through withContext and result
    // keeps its earlier element.
    withContext(Dispatchers.IO) {
        stampCoordinatesFetchCoroutine(
            result,
            repository,
            x
        )
    }
}
