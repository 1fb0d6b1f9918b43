/*
 * Runs GetNewCollectionLinkTypeQuery for id on Dispatchers.IO, suspending the caller until it
 * returns.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketListLoadRepository.GetNewCollectionLinkTypeCoroutine(result: Ref.IntRef, id: Int) {
    withContext(Dispatchers.IO) {
        // The repository is passed as an ordinary argument through the this@ label, not as a
        // receiver.
        jp.soltara.tixpluslib.ticket.repository.GetNewCollectionLinkTypeQuery(
            result, this@GetNewCollectionLinkTypeCoroutine, id
        )
    }
}
