/*
 * Keeps the user's tickets in user_tickets: syncing server rows, changing blur, sending, stamp and
 * vaccine state, and reading per-order lists. The status enums are written to Int columns as
 * ordinals, so their constant order must stay fixed. Server rows enter through
 * insertOrUpdateUserTickets, which keeps the local vaccine_check. updateTicketDistributeStatus
 * checks that the ticket exists, then chains three of the UPDATE queries. Per-order reads return
 * branch numbers or rows sorted by branch_no.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.BlurStatus
import jp.soltara.tixpluslib.database.table.UserTickets

/** user_tickets: the user's tickets; the status columns hold the ordinals of the enums below. */
@Dao
interface UserTicketsDao {
    /** can_distribute_status */
    enum class TicketCanSendStatus { FALSE, TRUE, CONSUMED_ONLY }

    /** can_share_status */
    enum class TicketCanShareStatus { FALSE, TRUE }

    /** can_return_flag */
    enum class TicketCanReturnStatus { FALSE, TRUE }

    /** cancel_distribute_all_tickets_flag */
    enum class TicketCanCancelAllStatus { FALSE, TRUE }

    /** The other 0/1 flags (can_trade_flag). */
    enum class UserTicketsBoolStatus { FALSE, TRUE }

    /** What a ticket's vaccine check needs. */
    data class Vaccine(val vpStatus: Int, val vaccineCheck: Int, val requireVaccination: Int)

    /**
     * REPLACE overwrites a row with the same user_ticket_id whole, local vaccine_check included;
     * insertOrUpdateUserTickets calls this only for new tickets.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserTicketsRow(userTickets: UserTickets)

    @Update
    fun updateUserTickets(userTickets: UserTickets)

    /**
     * Returns the row or null. The two methods below use it as an existence check.
     */
    @Query("SELECT * FROM user_tickets WHERE user_ticket_id = :ticketId")
    fun isUserTicketsRecord(ticketId: Int): UserTickets?

    /** Stores the server's row; a known ticket keeps its local vaccine check. */
    fun insertOrUpdateUserTickets(userTickets: UserTickets) {
        val old = isUserTicketsRecord(userTickets.user_ticket_id)
        /**
         * On update, only vaccine_check is kept; blur, stamp and every other column take the
         * server's values. For example, a stored vaccine_check of 1 stays 1 even when the server
         * sends 0.
         */
        if (old == null) insertUserTicketsRow(userTickets) else updateUserTickets(userTickets.copy(vaccine_check = old.vaccine_check))
    }

    @Query("UPDATE user_tickets SET seat_type_detail = :seatTypeDetail WHERE user_ticket_id = :userTicketId")
    fun updateUserTicketSeatsTypeDetail(userTicketId: Int, seatTypeDetail: String)

    /**
     * Deletes user_tickets rows only; matching user_ticket_seats rows are left in place.
     */
    @Query("DELETE FROM user_tickets WHERE user_ticket_id IN (:tkids)")
    fun deleteByTkids(tkids: List<Int>)

    /**
     * Sets the check of one ticket; updateVaccineCheckStatus below sets it for every ticket of a
     * concert.
     */
    @Query("UPDATE user_tickets SET vaccine_check = :status WHERE user_ticket_id = :tkid")
    fun changeVaccineCheckStatus(tkid: Int, status: Int)

    @Query("UPDATE user_tickets SET vaccine_check = :status WHERE mst_concert_id = :concertId")
    fun updateVaccineCheckStatus(concertId: Int, status: Int)

    /**
     * BlurStatus is written as its ordinal; DISTRIBUTION, for example, becomes 2.
     */
    @Query("UPDATE user_tickets SET blur_status = :blurStatus WHERE user_ticket_id = :id")
    fun updateUserTicketBlurStatus(id: Int, blurStatus: BlurStatus)

    /**
     * Takes the raw Int; updateTicketDistributeStatus passes a TicketCanCancelAllStatus ordinal,
     * FALSE 0 or TRUE 1.
     */
    @Query("UPDATE user_tickets SET cancel_distribute_all_tickets_flag = :sentTicketStatus WHERE user_ticket_id = :id")
    fun updateSentTicketStatus(id: Int, sentTicketStatus: Int)

    /**
     * Despite the parameter names, this writes the distribution_expired_at columns. It stores no
     * seconds.
     */
    @Query("UPDATE user_tickets SET distribution_expired_at_year = :distributionStartYear, distribution_expired_at_month = :distributionStartMonth, distribution_expired_at_day = :distributionStartDay, distribution_expired_at_hour = :distributionStartHour, distribution_expired_at_minute = :distributionStartMinute WHERE user_ticket_id = :id")
    fun updateStatusOfDistribution(id: Int, distributionStartYear: String, distributionStartMonth: String, distributionStartDay: String, distributionStartHour: String, distributionStartMinute: String)

    /**
     * Marks a ticket as being sent: blurred, with its cancel-all flag and, when given as
     * "year-month-day hour:minute:second", the date its sending expires.
     */
    fun updateTicketDistributeStatus(tkid: Int, expiredAt: String?, cancelAllStatus: TicketCanCancelAllStatus) {
        // A ticket that is not stored is a silent no-op, and none of the three updates run.
        if (isUserTicketsRecord(tkid) == null) return
        // Blur and flag are written before the date is parsed, so they change even when the date
        // is unusable.
        updateUserTicketBlurStatus(tkid, BlurStatus.DISTRIBUTION)
        updateSentTicketStatus(tkid, cancelAllStatus.ordinal)
        // A null date becomes "", which splits into a single part, so no expiry is written.
        val parts = (expiredAt ?: "").split("[- :]".toRegex())
        // "year-month-day hour:minute:second" gives six parts, and parts[5], the seconds, is
        // dropped. Any other shape leaves the stored expiry unchanged.
        if (parts.size == 6) updateStatusOfDistribution(tkid, parts[0], parts[1], parts[2], parts[3], parts[4])
    }

    /**
     * MAX returns a single value even if the order's rows differ; 0 means no ticket has that order
     * number.
     */
    @Query("SELECT COALESCE(MAX(mst_concert_id), 0) FROM user_tickets WHERE order_no = :orderNo")
    fun getCidByOrderNo(orderNo: String): Int

    /**
     * As above, 0 means the order number is unknown.
     */
    @Query("SELECT COALESCE(MAX(precede_id), 0) FROM user_tickets WHERE order_no = :orderNo")
    fun getPrecedeIdByOrderNo(orderNo: String): Int

    /** The branch numbers of the order's tickets that are shown unblurred and not stamped yet. */
    @Query("SELECT branch_no FROM user_tickets WHERE order_no = :orderNo AND blur_status = 0 AND stamped_at_milli = 0 ORDER BY branch_no")
    fun canStampTickets(orderNo: String): List<Int>?

    @Query("SELECT * FROM user_tickets WHERE order_no = :orderNo ORDER BY branch_no")
    fun getSelectUserTicketsAll(orderNo: String): List<UserTickets>?

    @Query("SELECT * FROM user_tickets WHERE order_no = :orderNo AND branch_no IN (:branchNoList) ORDER BY branch_no")
    fun getSelectUserTicketsByBranchNo(orderNo: String, branchNoList: List<Int>): List<UserTickets>?

    @Query("SELECT COUNT(*) > 0 FROM user_tickets WHERE user_ticket_id = :tkid")
    fun canDisplayTicket(tkid: Int): Boolean

    /** The branch numbers of the order's tickets that are shown unblurred (the gate pass lists them). */
    @Query("SELECT branch_no FROM user_tickets WHERE order_no = :orderNo AND blur_status = 0 ORDER BY branch_no")
    fun getCanDisplayTickets(orderNo: String): List<Int>?

    /** The branch numbers of the order's tickets whose concert asks for a vaccine check that is not done yet. */
    @Query("SELECT u.branch_no FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE u.order_no = :orderNo AND c.require_vaccination = 1 AND u.vaccine_check = 0 ORDER BY u.branch_no")
    fun getCanUnlockTickets(orderNo: String): List<Int>?

    @Query("UPDATE user_tickets SET stamped_mst_id = :fid, stamped_at_year = :year, stamped_at_month = :month, stamped_at_day = :day, stamped_at_hour = :hour, stamped_at_minute = :minute, stamped_at_milli = :unixTime WHERE user_ticket_id = :tkid")
    fun updateConsumedList(tkid: Int, fid: Int, year: String, month: String, day: String, hour: String, minute: String, unixTime: String)

    /**
     * Undoes updateConsumedList. stamped_at_milli goes back to 0, so an unblurred ticket is listed
     * by canStampTickets again.
     */
    @Query("UPDATE user_tickets SET stamped_mst_id = NULL, stamped_at_year = NULL, stamped_at_month = NULL, stamped_at_day = NULL, stamped_at_hour = NULL, stamped_at_minute = NULL, stamped_at_milli = 0 WHERE user_ticket_id = :tkid")
    fun updateCancelList(tkid: Int)

    /** "yyyy-MM-dd" of the user's (fid) last vaccination, "" when unknown. */
    @Query("SELECT COALESCE(MAX(vp_vaccinated_at_year || '-' || vp_vaccinated_at_month || '-' || vp_vaccinated_at_day), '') FROM vaccine_certificate WHERE user_id = :fid")
    fun getSelectLatestInoculationDate(fid: Int): String

    /**
     * Returns null when the ticket is unknown or its concert row is missing, since the join is an
     * inner join.
     */
    @Query("SELECT u.vp_status AS vpStatus, u.vaccine_check AS vaccineCheck, c.require_vaccination AS requireVaccination FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE u.user_ticket_id = :tkid")
    fun getInfoForVaccine(tkid: Int): Vaccine?

    @Query("SELECT stamped_mst_id FROM user_tickets WHERE user_ticket_id = :tkid")
    fun getStampedId(tkid: Int): String?

    @Query("SELECT seat_type_detail FROM user_tickets WHERE user_ticket_id = :tkid")
    fun getUserTicketSeatsTypeDetail(tkid: Int): String?
}
