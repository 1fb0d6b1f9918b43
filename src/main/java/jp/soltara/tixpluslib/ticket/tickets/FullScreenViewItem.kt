/*
 * Holds the labels, colour strings, optional image and visibility switches that the full-screen
 * ticket page layout binds to.
 */
package jp.soltara.tixpluslib.ticket.tickets

class FullScreenViewItem(
        val fullTicketImage: String?,
        val artistLabel: String,
        val dateLabel: String,
        val venueLabel: String,
        val nameLabel: String,
        val seatLabel: String,
        val labelColorTicket: String,
        val textColorNotice: String,
        val isUserNameVisible: Boolean,
        val isConcertDateVisible: Boolean,
)
