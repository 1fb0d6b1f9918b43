/*
 * Reads the display data of one concert for the ticket pages. It joins mst_concerts to its tour
 * and, when one exists, its artist. The single query returns one flat ConcertTour, or null when
 * nothing matches.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Query

/** The ticket pages' read over concerts, tours and artists. */
@Dao
interface TicketPageDao {
    /** A concert with its tour and artist. */
    data class ConcertTour(
        val artistId: String,
        val artistName: String,
        val tourId: Int,
        val tourTitle: String,
        val tourImg: String,
        val concertName: String,
        val concertColor: String?,
        val concertDateYear: String,
        val concertDateMonth: String,
        val concertDateDay: String,
        val concertDateWeekOfDay: String,
        val concertEndDateYear: String?,
        val concertEndDateMonth: String?,
        val concertEndDateDay: String?,
        val concertEndDateWeekOfDay: String?,
        val concertEndDateMilli: Long,
        val opTimeHour: String,
        val opTimeMinute: String,
        val stTimeHour: String,
        val stTimeMinute: String,
        val venue: String?,
        val ticketNotice: String?
    )

    /**
     * The inner join drops a concert whose mst_tour_id has no tour row, so the result is null. The
     * left join keeps a concert whose artist row is missing; artistId still comes from the tour,
     * and artistName becomes "". tourTitle prefers name_visible, then name, then "". concertName
     * falls back to "". The aliases are named after ConcertTour's properties.
     */
    @Query("SELECT t.mst_artist_id AS artistId, COALESCE(a.name_visible, '') AS artistName, t.mst_tour_id AS tourId, COALESCE(t.name_visible, t.name, '') AS tourTitle, t.image_url AS tourImg, COALESCE(c.name, '') AS concertName, c.concert_color AS concertColor, c.concert_date_year AS concertDateYear, c.concert_date_month AS concertDateMonth, c.concert_date_day AS concertDateDay, c.concert_date_week_of_day AS concertDateWeekOfDay, c.concert_end_date_year AS concertEndDateYear, c.concert_end_date_month AS concertEndDateMonth, c.concert_end_date_day AS concertEndDateDay, c.concert_end_date_week_of_day AS concertEndDateWeekOfDay, c.concert_end_date_milli AS concertEndDateMilli, c.op_time_hour AS opTimeHour, c.op_time_minute AS opTimeMinute, c.st_time_hour AS stTimeHour, c.st_time_minute AS stTimeMinute, c.venue_name AS venue, c.ticket_notice AS ticketNotice FROM mst_concerts c INNER JOIN mst_tours t ON t.mst_tour_id = c.mst_tour_id LEFT JOIN mst_artists a ON a.mst_artist_id = t.mst_artist_id WHERE c.mst_concert_id = :cid")
    fun concertTours(cid: Int): ConcertTour?

}
