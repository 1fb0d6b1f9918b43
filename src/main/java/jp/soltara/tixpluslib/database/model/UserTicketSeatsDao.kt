/*
 * Stores and reads the seat details of a user ticket, keyed by user_ticket_id. The type-detail
 * read queries user_tickets, not user_ticket_seats. It runs the same SQL as
 * UserTicketsDao.getUserTicketSeatsTypeDetail.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.UserTicketSeats

@Dao
interface UserTicketSeatsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserTicketSeats(userTicketSeats: UserTicketSeats)

    /**
     * Returns null when the ticket has no seat row.
     */
    @Query("SELECT * FROM user_ticket_seats WHERE user_ticket_id = :tkid")
    fun getSelectAllUserTicketSeat(tkid: Int): UserTicketSeats?

    @Query("SELECT seat_type_detail FROM user_tickets WHERE user_ticket_id = :tkid")
    fun getSelectUserTicketSeatsTypeDetail(tkid: Int): String?
}
