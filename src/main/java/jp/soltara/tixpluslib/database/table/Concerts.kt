package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `mst_concerts`. */
@Entity(tableName = "mst_concerts")
data class Concerts(
    @PrimaryKey @ColumnInfo(name = "mst_concert_id") val mst_concert_id: Int,
    @ColumnInfo(name = "mst_tour_id") val mst_tour_id: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "concert_date_year") val concert_date_year: String,
    @ColumnInfo(name = "concert_date_month") val concert_date_month: String,
    @ColumnInfo(name = "concert_date_day") val concert_date_day: String,
    @ColumnInfo(name = "concert_date_week_of_day") val concert_date_week_of_day: String,
    @ColumnInfo(name = "concert_date_milli") val concert_date_milli: Long,
    @ColumnInfo(name = "concert_open_date_milli") val concert_open_date_milli: Long,
    @ColumnInfo(name = "concert_end_date_year") val concert_end_date_year: String?,
    @ColumnInfo(name = "concert_end_date_month") val concert_end_date_month: String?,
    @ColumnInfo(name = "concert_end_date_day") val concert_end_date_day: String?,
    @ColumnInfo(name = "concert_end_date_week_of_day") val concert_end_date_week_of_day: String?,
    @ColumnInfo(name = "concert_end_date_milli") val concert_end_date_milli: Long,
    @ColumnInfo(name = "op_time_hour") val op_time_hour: String,
    @ColumnInfo(name = "op_time_minute") val op_time_minute: String,
    @ColumnInfo(name = "st_time_hour") val st_time_hour: String,
    @ColumnInfo(name = "st_time_minute") val st_time_minute: String,
    @ColumnInfo(name = "ed_time_hour") val ed_time_hour: String,
    @ColumnInfo(name = "ed_time_minute") val ed_time_minute: String,
    @ColumnInfo(name = "venue_name") val venue_name: String?,
    @ColumnInfo(name = "venue_latitude") val venue_latitude: String?,
    @ColumnInfo(name = "venue_longitude") val venue_longitude: String?,
    @ColumnInfo(name = "concert_color") val concert_color: String?,
    @ColumnInfo(name = "require_vaccination") val require_vaccination: Int,
    @ColumnInfo(name = "ticket_notice") val ticket_notice: String?
)
