/*
 * Writes the DAO's stamp coordinate list for x into the holder; this blocks, so the suspend
 * wrapper calls it on IO.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.StampCoordinate
import kotlin.jvm.internal.Ref

fun stampCoordinatesFetchCoroutine(
    result: Ref.ObjectRef<List<StampCoordinate>>,
    repository: TicketCommonRepository,
    x: Int
) {
    result.element = repository.stampCoordinateDao.getSelectStampCoordinates(x)
}
