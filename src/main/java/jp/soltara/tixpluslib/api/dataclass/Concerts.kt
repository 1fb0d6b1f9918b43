/*
 * Holds one concert record read from JSON through Moshi, each property bound by its @Json name to
 * a snake_case key. Each date appears twice: as separate year, month, day and weekday strings, and
 * as a millisecond Long value.
 */
package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/**
 * Only the properties typed with ? may hold null. The end date's string parts are nullable while
 * concertEndDateMilli is a plain Long. Times are split into hour and minute strings, and
 * requireVaccination stays a raw Int rather than a Boolean.
 */
data class Concerts(
    @Json(name = "mst_concert_id") val mstConcertId: Int,
    @Json(name = "mst_tour_id") val mstTourId: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "concert_date_year") val concertDateYear: String,
    @Json(name = "concert_date_month") val concertDateMonth: String,
    @Json(name = "concert_date_day") val concertDateDay: String,
    @Json(name = "concert_date_week_of_day") val concertDateWeekOfDay: String,
    @Json(name = "concert_date_milli") val concertDateMilli: Long,
    @Json(name = "concert_open_date_milli") val concertOpenDateMilli: Long,
    @Json(name = "concert_end_date_year") val concertEndDateYear: String?,
    @Json(name = "concert_end_date_month") val concertEndDateMonth: String?,
    @Json(name = "concert_end_date_day") val concertEndDateDay: String?,
    @Json(name = "concert_end_date_week_of_day") val concertEndDateWeekOfDay: String?,
    @Json(name = "concert_end_date_milli") val concertEndDateMilli: Long,
    @Json(name = "op_time_hour") val opTimeHour: String,
    @Json(name = "op_time_minute") val opTimeMinute: String,
    @Json(name = "st_time_hour") val stTimeHour: String,
    @Json(name = "st_time_minute") val stTimeMinute: String,
    @Json(name = "ed_time_hour") val edTimeHour: String,
    @Json(name = "ed_time_minute") val edTimeMinute: String,
    @Json(name = "venue_name") val venueName: String?,
    @Json(name = "venue_latitude") val venueLatitude: String?,
    @Json(name = "venue_longitude") val venueLongitude: String?,
    @Json(name = "require_vaccination") val requireVaccination: Int,
    @Json(name = "concert_color") val concertColor: String?,
    @Json(name = "ticket_notice") val ticketNotice: String?,
)
