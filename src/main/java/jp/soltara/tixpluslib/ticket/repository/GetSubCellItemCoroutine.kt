/*
 * Moves the sub-cell lookup onto Dispatchers.IO and suspends the caller until GetSubCellItemQuery
 * has stored the matching SubCell, which may be null, in result.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.model.TicketListDao
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketListLoadRepository.GetSubCellItemCoroutine(
    result: Ref.ObjectRef<TicketListDao.SubCell?>,
    cellId: Int,
    subCellId: Int,
) {
    withContext(Dispatchers.IO) {
        GetSubCellItemQuery(result, cellId, subCellId)
    }
}
