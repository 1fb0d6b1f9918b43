/*
 * Loads a tour's order numbers relative to timeMillis, past or otherwise, and then removes
 * duplicates.
 */
package jp.soltara.tixpluslib.ticket.repository

import kotlin.jvm.internal.Ref

fun TicketListLoadRepository.GetOrderNosByTourIdQuery(
    listType: Int,
    result: Ref.ObjectRef<List<String>>,
    tourId: Int,
    timeMillis: Long,
) {
    // Only listType 1 selects past orders; any other value uses the default query.
    result.element = when (listType) {
        1 -> ticketListDao.getPastOrderNoByTourId(tourId, timeMillis)
        else -> ticketListDao.getOrderNoByTourId(tourId, timeMillis)
    }
    // distinct keeps first-seen order, so [A, B, A] becomes [A, B].
    result.element = result.element.distinct()
}
