package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `user_tickets`. blur_status holds a BlurStatus ordinal, face_pic_load_type a FacePicLoadStatus ordinal. */
@Entity(tableName = "user_tickets")
data class UserTickets(
    @PrimaryKey @ColumnInfo(name = "user_ticket_id") val user_ticket_id: Int,
    @ColumnInfo(name = "right_user_id") val right_user_id: Int,
    @ColumnInfo(name = "user_id") val user_id: Int,
    @ColumnInfo(name = "order_no") val order_no: String,
    @ColumnInfo(name = "branch_no") val branch_no: Int,
    @ColumnInfo(name = "mst_concert_id") val mst_concert_id: Int,
    @ColumnInfo(name = "precede_id") val precede_id: Int,
    @ColumnInfo(name = "distribution_expired_at_year") val distribution_expired_at_year: String?,
    @ColumnInfo(name = "distribution_expired_at_month") val distribution_expired_at_month: String?,
    @ColumnInfo(name = "distribution_expired_at_day") val distribution_expired_at_day: String?,
    @ColumnInfo(name = "distribution_expired_at_hour") val distribution_expired_at_hour: String?,
    @ColumnInfo(name = "distribution_expired_at_minute") val distribution_expired_at_minute: String?,
    @ColumnInfo(name = "can_distribute_status") val can_distribute_status: Int,
    @ColumnInfo(name = "cancel_distribute_all_tickets_flag") val cancel_distribute_all_tickets_flag: Int,
    @ColumnInfo(name = "can_share_status") val can_share_status: Int,
    @ColumnInfo(name = "can_return_flag") val can_return_flag: Int,
    @ColumnInfo(name = "seat_user_name") val seat_user_name: String?,
    @ColumnInfo(name = "seat_name") val seat_name: String?,
    @ColumnInfo(name = "stamped_at_year") val stamped_at_year: String?,
    @ColumnInfo(name = "stamped_at_month") val stamped_at_month: String?,
    @ColumnInfo(name = "stamped_at_day") val stamped_at_day: String?,
    @ColumnInfo(name = "stamped_at_hour") val stamped_at_hour: String?,
    @ColumnInfo(name = "stamped_at_minute") val stamped_at_minute: String?,
    @ColumnInfo(name = "stamped_at_milli") val stamped_at_milli: Long,
    @ColumnInfo(name = "stamped_mst_id") val stamped_mst_id: String?,
    @ColumnInfo(name = "tx_info_detail_main") val tx_info_detail_main: String?,
    @ColumnInfo(name = "tx_info_detail_copy") val tx_info_detail_copy: String?,
    @ColumnInfo(name = "fpid") val fpid: Int?,
    @ColumnInfo(name = "vp_status") val vp_status: Int,
    @ColumnInfo(name = "vaccine_check") val vaccine_check: Int,
    @ColumnInfo(name = "first_name") val first_name: String?,
    @ColumnInfo(name = "second_name") val second_name: String?,
    @ColumnInfo(name = "seat_type_detail") val seat_type_detail: String?,
    @ColumnInfo(name = "face_pic_load_type") val face_pic_load_type: Int,
    @ColumnInfo(name = "blur_status") val blur_status: Int,
    @ColumnInfo(name = "can_trade_flag") val can_trade_flag: Int,
    @ColumnInfo(name = "owner_tguard_id") val owner_tguard_id: String
)
