package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `mst_tickets`. The master of a ticket (mst_concert_id, precede_id): how it shows and its passcodes. */
@Entity(tableName = "mst_tickets")
data class Tickets(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "mst_concert_id") val mst_concert_id: Int,
    @ColumnInfo(name = "precede_id") val precede_id: Int,
    @ColumnInfo(name = "mst_stamp_id") val mst_stamp_id: Int?,
    @ColumnInfo(name = "is_artist_name_visible") val is_artist_name_visible: Int,
    @ColumnInfo(name = "is_tour_name_visible") val is_tour_name_visible: Int,
    @ColumnInfo(name = "mst_ticket_passcode") val ticket_passcode: String,
    @ColumnInfo(name = "mst_ticket_passcode_mirror") val ticket_passcode_mirror: String?,
    @ColumnInfo(name = "seat_display_at_year") val seat_display_at_year: String,
    @ColumnInfo(name = "seat_display_at_month") val seat_display_at_month: String,
    @ColumnInfo(name = "seat_display_at_day") val seat_display_at_day: String,
    @ColumnInfo(name = "seat_display_at_milli") val seat_display_at_milli: Long,
    @ColumnInfo(name = "ticket_image_url") val ticket_image_url: String?,
    @ColumnInfo(name = "bg_picture_url") val bg_picture_url: String?,
    @ColumnInfo(name = "ticket_face_type") val ticket_face_type: Int,
    @ColumnInfo(name = "stamp_start_at_milli") val stamp_start_at_milli: Long,
    @ColumnInfo(name = "stamp_end_at_milli") val stamp_end_at_milli: Long,
    @ColumnInfo(name = "auction_level") val auction_level: String,
    @ColumnInfo(name = "mst_ticket_is_new_memocolle") val mst_ticket_is_new_memocolle: Int,
    @ColumnInfo(name = "mst_ticket_memocolle_link_type") val mst_ticket_memocolle_link_type: Int,
    @ColumnInfo(name = "mst_ticket_privilege_url") val mst_ticket_privilege_url: String?,
    @ColumnInfo(name = "ticket_price") val ticket_price: Int?,
    @ColumnInfo(name = "stamp_type") val stamp_type: Int,
    @ColumnInfo(name = "privilege_id") val privilege_id: Int?,
    @ColumnInfo(name = "warning_message") val warning_message: String?,
    @ColumnInfo(name = "warning_message_showed") val warning_message_showed: Int,
    @ColumnInfo(name = "is_user_name_visible") val is_user_name_visible: Int,
    @ColumnInfo(name = "is_seat_visible") val is_seat_visible: Int,
    @ColumnInfo(name = "is_concert_date_visible") val is_concert_date_visible: Int,
    @ColumnInfo(name = "is_concert_time_visible") val is_concert_time_visible: Int,
    @ColumnInfo(name = "is_seat_in_title") val is_seat_in_title: Int,
    @ColumnInfo(name = "label_artist") val label_artist: String,
    @ColumnInfo(name = "label_venue") val label_venue: String,
    @ColumnInfo(name = "label_concert_date") val label_concert_date: String,
    @ColumnInfo(name = "label_open") val label_open: String,
    @ColumnInfo(name = "label_start") val label_start: String,
    @ColumnInfo(name = "label_name") val label_name: String,
    @ColumnInfo(name = "label_seat") val label_seat: String,
    @ColumnInfo(name = "label_color_concert") val label_color_concert: String,
    @ColumnInfo(name = "label_color_ticket") val label_color_ticket: String,
    @ColumnInfo(name = "text_color_concert") val text_color_concert: String,
    @ColumnInfo(name = "text_color_ticket") val text_color_ticket: String,
    @ColumnInfo(name = "text_color_guidance") val text_color_guidance: String,
    @ColumnInfo(name = "tokutei_kogyo_flg") val tokutei_kogyo_flg: Int,
    @ColumnInfo(name = "ticket_image_margin_color") val ticket_image_margin_color: String?
)
