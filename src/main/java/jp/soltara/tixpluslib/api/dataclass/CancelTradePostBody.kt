package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/trade_cancel. */
data class CancelTradePostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "mst_artist_id") val artistId: String?,
    @Json(name = "mst_tour_id") val tourId: Int?,
    @Json(name = "owner_tguard_id") val ownerTguardId: String?,
    @Json(name = "mst_concert_id") val cid: Int?,
    @Json(name = "precede_id") val precedeId: String?,
    @Json(name = "order_no") val orderNo: String?
)
