package jp.soltara.tixpluslib.ticket.list

/**
 * The rows of the ticket list (TicketListViewModel): a tour's cell, then one cell per order of
 * it, and a memorial-collection link cell. Data classes, so the list's DiffUtil sees an equal row
 * as unchanged.
 */
sealed class TicketListViewItem {

    /** A date as the list shows it: "yyyy ", "M/d", weekday and its colour (all empty: no date). */
    data class TicketDate(val year: String, val date: String, val dayOfWeek: String, val dayOfWeekColor: Int)

    /** A tour: artist, title, thumbnail on its background colour; todayTid is today's tour id (0: none). */
    data class TicketCell(
        val artistName: String,
        val tourTitle: String,
        val listThumbnail: String,
        val thumbnailBackgroundColor: Int,
        val todayTid: Int,
        val newFlg: Boolean,
        val cellHeight: Int
    ) : TicketListViewItem()

    /**
     * An order: subCellKind 1 first order of a concert, 2 collection, 3 the next orders; followFlg
     * while more orders follow; ticketCount the tickets still usable.
     */
    data class TicketSubCell(
        val orderNo: String,
        val subCellKind: Int,
        val followFlg: Boolean,
        val isConcertTimeVisible: Boolean,
        val labelStart: String,
        val date: TicketDate,
        val endDate: TicketDate,
        val startTime: String,
        val concertName: String?,
        val seatName: String?,
        val stampType: Int,
        val ticketCount: String
    ) : TicketListViewItem()

    /** The link to a concert's memorial collection (linkType: mst_ticket_memocolle_link_type). */
    data class NewCollectionCell(val cid: Int, val linkType: Int) : TicketListViewItem()
}
