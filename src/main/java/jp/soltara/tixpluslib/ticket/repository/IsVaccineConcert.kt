/*
 * Reads a concert's vaccine requirement on the IO dispatcher and reports it through a BooleanRef
 * out-parameter.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.isVaccineConcert(result: Ref.BooleanRef, id: Int) {
    withContext(Dispatchers.IO) {
        val data = concertsDao.getRequireVaccine(id)
        // Any stored value other than 1 yields false.
        result.element = data == 1
    }
}
