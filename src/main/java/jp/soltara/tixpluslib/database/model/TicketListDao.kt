/*
 * Feeds the ticket list: tour ids, then each tour's order numbers, then each order's cells.
 * getCidByOrderNo and getPrecedeIdByOrderNo give the concert id and precede id that select an
 * order's SubCell, and MainCell is read by tour id. Order and tour lists come back sorted by the
 * earliest concert start, with order number breaking ties for orders. In the past test both sides
 * of "=" are 0 or 1: with end 0, start 5000 and now 6000, MAX is 5000 < 6000, giving 1, which
 * matches listType 1 (past), while any other listType keeps the rest.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Query

/**
 * The ticket list's reads over several tables. A concert is past once its end (or, without one,
 * its start) is before the given time; "today" is the device's local date.
 */
@Dao
interface TicketListDao {
    /** A tour's cell. */
    data class MainCell(val artistName: String, val tourTitle: String, val listThumbnail: String, val listThumbnailMarginColor: String?)

    /** An order's cell: its concert and ticket. */
    data class SubCell(
        val concertName: String?,
        val auctionLevel: String,
        val stampType: Int,
        val startTimeHour: String,
        val startTimeMinute: String,
        val concertDateYear: String,
        val concertDateMonth: String,
        val concertDateDay: String,
        val concertDateWeekOfDay: String,
        val concertDateMilli: Long,
        val concertEndDateYear: String?,
        val concertEndDateMonth: String?,
        val concertEndDateDay: String?,
        val concertEndDateWeekOfDay: String?,
        val concertEndDateMilli: Long
    )

    /**
     * COALESCE(MAX(...), 0) turns an unknown order into 0 instead of an empty result, and MAX
     * picks one value if the order's tickets differ.
     */
    @Query("SELECT COALESCE(MAX(mst_concert_id), 0) FROM user_tickets WHERE order_no = :orderNo")
    fun getCidByOrderNo(orderNo: String): Int

    /**
     * Same shape as above: 0 for an unknown order.
     */
    @Query("SELECT COALESCE(MAX(precede_id), 0) FROM user_tickets WHERE order_no = :orderNo")
    fun getPrecedeIdByOrderNo(orderNo: String): Int

    /** How many of the order's tickets can still be used. */
    @Query("SELECT COUNT(*) FROM user_tickets WHERE order_no = :orderNo AND stamped_at_milli = 0 AND blur_status = 0")
    fun getIsEnableTicketCount(orderNo: String): String

    /**
     * The LEFT JOIN keeps a tour that has no artist, giving an empty artistName. tourTitle falls
     * back from name_visible to name, then to an empty string.
     */
    @Query("SELECT COALESCE(a.name_visible, '') AS artistName, COALESCE(t.name_visible, t.name, '') AS tourTitle, t.thumbnail_url AS listThumbnail, t.thumbnail_margin_color AS listThumbnailMarginColor FROM mst_tours t LEFT JOIN mst_artists a ON a.mst_artist_id = t.mst_artist_id WHERE t.mst_tour_id = :tourId")
    fun getMainCellItem(tourId: Int): MainCell?

    @Query("SELECT COALESCE(MAX(mst_ticket_memocolle_link_type), 0) FROM mst_tickets WHERE mst_concert_id = :cid")
    fun getNewCollectionLinkType(cid: Int): Int

    /**
     * Gives 0 when the concert has no ticket rows, and the largest value when its tickets differ.
     */
    @Query("SELECT COALESCE(MAX(ticket_face_type), 0) FROM mst_tickets WHERE mst_concert_id = :cid")
    fun getTicketFaceType(cid: Int): Int

    /** The tour's orders, past ones (listType 1) or the others, by concert date. */
    @Query("SELECT u.order_no FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE c.mst_tour_id = :tourId AND (MAX(c.concert_end_date_milli, c.concert_date_milli) < :now) = (:listType = 1) GROUP BY u.order_no ORDER BY MIN(c.concert_date_milli), u.order_no")
    fun getOrderNosByTourId(tourId: Int, listType: Int, now: Long): List<String>

    /**
     * Joins the concert with its ticket row for that precede id. If several rows match, DaoRunner
     * builds the cell from the first one, and an unknown pair gives null.
     */
    @Query("SELECT c.name AS concertName, t.auction_level AS auctionLevel, t.stamp_type AS stampType, c.st_time_hour AS startTimeHour, c.st_time_minute AS startTimeMinute, c.concert_date_year AS concertDateYear, c.concert_date_month AS concertDateMonth, c.concert_date_day AS concertDateDay, c.concert_date_week_of_day AS concertDateWeekOfDay, c.concert_date_milli AS concertDateMilli, c.concert_end_date_year AS concertEndDateYear, c.concert_end_date_month AS concertEndDateMonth, c.concert_end_date_day AS concertEndDateDay, c.concert_end_date_week_of_day AS concertEndDateWeekOfDay, c.concert_end_date_milli AS concertEndDateMilli FROM mst_concerts c INNER JOIN mst_tickets t ON t.mst_concert_id = c.mst_concert_id WHERE c.mst_concert_id = :cid AND t.precede_id = :precedeId")
    fun getSubCellItem(cid: Int, precedeId: Int): SubCell?

    @Query("SELECT u.order_no FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE c.mst_tour_id = :tourId AND date(c.concert_date_milli / 1000, 'unixepoch', 'localtime') = date('now', 'localtime') GROUP BY u.order_no ORDER BY MIN(c.concert_date_milli), u.order_no")
    fun getTodayOrderNosByTourId(tourId: Int): List<String>

    /**
     * "Today" compares the concert start, turned from milliseconds to seconds, as a local date
     * against SQLite's local date now. A concert spanning several days therefore counts only on
     * its start date, and a ticket id appears once per matching ticket.
     */
    @Query("SELECT u.user_ticket_id FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE date(c.concert_date_milli / 1000, 'unixepoch', 'localtime') = date('now', 'localtime')")
    fun getTodayTicketIds(): List<Int>?

    @Query("SELECT DISTINCT c.mst_tour_id FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE date(c.concert_date_milli / 1000, 'unixepoch', 'localtime') = date('now', 'localtime')")
    fun getTodayTourIds(): List<Int>?

    /**
     * The tours with past or other orders, by date: loadType is a TicketListViewModel.LoadType,
     * bound by its ordinal (PAST is 2).
     */
    @Query("SELECT c.mst_tour_id FROM user_tickets u INNER JOIN mst_concerts c ON c.mst_concert_id = u.mst_concert_id WHERE (MAX(c.concert_end_date_milli, c.concert_date_milli) < :now) = (:loadType = 2) GROUP BY c.mst_tour_id ORDER BY MIN(c.concert_date_milli)")
    fun getTourIdsByListType(loadType: Enum<*>, now: Long): List<Int>
}
