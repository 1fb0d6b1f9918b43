/*
 * Fetches the vaccine certificate image URL for an optional id on the IO dispatcher, returning it
 * through an ObjectRef.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.vaccineCertificateImg(result: Ref.ObjectRef<String?>, id: Int?) {
    withContext(Dispatchers.IO) {
        val data = vaccineCertificateDao.getImageUrl(id)
        result.element = data
    }
}
