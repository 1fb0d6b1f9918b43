/*
 * Describes one ticket record as returned in JSON, mapped onto a Kotlin data class through Moshi's
 * Json annotation, imported under the alias j_2. Each property takes its JSON key from the j_2
 * name, for example user_ticket_id becomes userTicketId. Being a data class, it compares and
 * hashes by all its constructor values.
 */
package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json as j_2

/**
 * Moshi's Kotlin adapters reject JSON that lacks a non-null property or gives it null, so this
 * holds for every Int, the Long stampedAtMilli, and the String fields orderNo and ownerTguardId.
 * The String? fields, and fpid as Int?, may be null. Expiry and stamp times come as separate
 * nullable String parts from year to minute, while stampedAtMilli is a non-null Long.
 */
data class UserTickets(
    @j_2(name = "user_ticket_id")
    val userTicketId: Int,
    @j_2(name = "right_user_id")
    val rightUserId: Int,
    @j_2(name = "user_id")
    val userId: Int,
    @j_2(name = "order_no")
    val orderNo: String,
    @j_2(name = "branch_no")
    val branchNo: Int,
    @j_2(name = "mst_concert_id")
    val mstConcertId: Int,
    @j_2(name = "precede_id")
    val precedeId: Int,
    @j_2(name = "distribution_expired_at_year")
    val distributionExpiredAtYear: String?,
    @j_2(name = "distribution_expired_at_month")
    val distributionExpiredAtMonth: String?,
    @j_2(name = "distribution_expired_at_day")
    val distributionExpiredAtDay: String?,
    @j_2(name = "distribution_expired_at_hour")
    val distributionExpiredAtHour: String?,
    @j_2(name = "distribution_expired_at_minute")
    val distributionExpiredAtMinute: String?,
    @j_2(name = "can_distribute_status")
    val canDistributeStatus: Int,
    @j_2(name = "cancel_distribute_all_tickets_flag")
    val cancelDistributeAllTicketsFlag: Int,
    @j_2(name = "can_share_status")
    val canShareStatus: Int,
    @j_2(name = "can_return_flag")
    val canReturnFlag: Int,
    @j_2(name = "seat_user_name")
    val seatUserName: String?,
    @j_2(name = "seat_name")
    val seatName: String?,
    @j_2(name = "stamped_at_year")
    val stampedAtYear: String?,
    @j_2(name = "stamped_at_month")
    val stampedAtMonth: String?,
    @j_2(name = "stamped_at_day")
    val stampedAtDay: String?,
    @j_2(name = "stamped_at_hour")
    val stampedAtHour: String?,
    @j_2(name = "stamped_at_minute")
    val stampedAtMinute: String?,
    @j_2(name = "stamped_at_milli")
    val stampedAtMilli: Long,
    @j_2(name = "stamped_mst_id")
    val stampedMstId: String?,
    @j_2(name = "tx_info_detail_main")
    val txInfoDetailMain: String?,
    @j_2(name = "tx_info_detail_copy")
    val txInfoDetailCopy: String?,
    @j_2(name = "fpid")
    val fpid: Int?,
    @j_2(name = "vp_status")
    val vpStatus: Int,
    @j_2(name = "first_name")
    val firstName: String?,
    @j_2(name = "second_name")
    val secondName: String?,
    @j_2(name = "seat_type_detail")
    val seatTypeDetail: String?,
    @j_2(name = "face_pic_load_type")
    val facePicLoadType: Int,
    @j_2(name = "blur_status")
    val blurStatus: Int,
    @j_2(name = "can_trade_flag")
    val canTradeFlag: Int,
    @j_2(name = "owner_tguard_id")
    val ownerTguardId: String
)
