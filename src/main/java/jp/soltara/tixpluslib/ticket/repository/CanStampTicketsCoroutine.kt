/*
 * Moves the stamp check for ticketIdsList onto Dispatchers.IO; the List<Int> is in
 * resultHolder.element once this call resumes.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun TicketCommonRepository.canStampTicketsCoroutine(resultHolder: Ref.ObjectRef<List<Int>>, ticketIdsList: String) {
    withContext(Dispatchers.IO) {
        canStampTicketsQueryCoroutine(resultHolder, ticketIdsList)
    }
}
