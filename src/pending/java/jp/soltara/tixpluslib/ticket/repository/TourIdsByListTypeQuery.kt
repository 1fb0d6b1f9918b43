package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.ticket.list.TicketListViewModel
import kotlin.jvm.internal.Ref

/**
 * Fills the caller's holder with unique tour IDs, past or future depending on the load type.
 */
internal class TourIdsByListTypeQuery(
    private val type: TicketListViewModel.LoadType,
    private val result: Ref.ObjectRef<List<Int>?>,
    private val repository: TicketListLoadRepository,
    private val id: Long
) {
    fun execute() {
        // Only PAST reads past tours and any other type reads future ones; a null DAO result
        // throws at the !! below.
        if (type == TicketListViewModel.LoadType.PAST)
            result.element = repository.ticketListDao.getPastUniqueTourIds(id)
        else
            result.element = repository.ticketListDao.getFutureUniqueTourIds(id)
        // Replace the DAO result with a copy
        result.element = result.element!!.toList()
    }
}
