/*
 * Stores and reads mst_tickets rows and one flag of mst_concerts. Rows from the server go through
 * insertOrUpdateTickets. It first looks up the stored row by (mst_concert_id, precede_id), then
 * inserts or updates. The seat-display helpers write back a whole copy of the ticket passed in.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.Tickets

/** mst_tickets: one row per (mst_concert_id, precede_id); id is local. */
@Dao
interface TicketsDao {
    /**
     * REPLACE overwrites a conflicting row whole, including warning_message_showed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTicketsRow(tickets: Tickets)

    @Update
    fun updateTickets(tickets: Tickets)

    @Query("SELECT * FROM mst_tickets WHERE mst_concert_id = :cid AND precede_id = :pre LIMIT 1")
    fun isTicketsRecord(cid: Int, pre: Int): Tickets?

    /** Stores the server's row; a known ticket keeps its id and whether its warning was shown. */
    fun insertOrUpdateTickets(tickets: Tickets) {
        val old = isTicketsRecord(tickets.mst_concert_id, tickets.precede_id)
        // Copying old.id points the update at the stored row. Keeping warning_message_showed stops
        // a sync from showing a warning again.
        if (old == null) insertTicketsRow(tickets)
        else updateTickets(tickets.copy(id = old.id, warning_message_showed = old.warning_message_showed))
    }

    /**
     * Writes every column of the copy, so pass a freshly read row; a stale one would undo newer
     * changes.
     */
    fun updateUserTicketSeatsDisplayAt(ticket: Tickets, year: String, month: String, day: String, milli: Long) {
        updateTickets(ticket.copy(seat_display_at_year = year, seat_display_at_month = month, seat_display_at_day = day, seat_display_at_milli = milli))
    }

    /**
     * Like the method above, writes the whole row, with only the two flags changed.
     */
    fun updateUserTicketSeatsDisplayFlag(ticket: Tickets, seatVisible: Int, seatInTitle: Int) {
        updateTickets(ticket.copy(is_seat_visible = seatVisible, is_seat_in_title = seatInTitle))
    }

    /**
     * Returns the concert's row with the lowest precede_id, or null when the concert has none.
     */
    @Query("SELECT * FROM mst_tickets WHERE mst_concert_id = :cid ORDER BY precede_id LIMIT 1")
    fun getSelectTicketsAll(cid: Int): Tickets?

    @Query("SELECT COUNT(*) > 0 FROM mst_concerts WHERE mst_concert_id = :cid AND require_vaccination = 1")
    fun isVaccine(cid: Int): Boolean

    /**
     * Runs the same UPDATE as UsersDao.changeWarningMessageShowed, but takes an Int.
     */
    @Query("UPDATE mst_tickets SET warning_message_showed = :showed WHERE id = :ticketId")
    fun changeWarningMessageShowed(ticketId: Int, showed: Int)

    /**
     * Returns the largest face type among the concert's rows, or 0 when it has none.
     */
    @Query("SELECT COALESCE(MAX(ticket_face_type), 0) FROM mst_tickets WHERE mst_concert_id = :cid")
    fun getTicketFaceType(cid: Int): Int
}
