/*
 * Looks up a ticket's face picture record on the IO dispatcher and hands it back through an
 * ObjectRef.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.database.table.FacePicture
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.checkFacePicture(id: Int?, result: Ref.ObjectRef<FacePicture?>, ticketId: Int) {
    withContext(Dispatchers.IO){
        // A null id switches to a separate ticket-only query, so null is never passed into the id
        // query.
        val data = if (id != null) {
            facePictureDao.isFacePictureRecord(ticketId, id)
        } else {
            facePictureDao.isFacePictureRecordWithNull(ticketId)
        }
        result.element = data
    }
}
