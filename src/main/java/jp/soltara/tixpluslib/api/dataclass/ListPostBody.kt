package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/list_load. */
data class ListPostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "oem_user_id") val oemUserId: String?,
    @Json(name = "device_token") val deviceToken: String?,
    @Json(name = "aid") val aid: String?,
    @Json(name = "uid") val uid: String?,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "past_flg") val pastFlg: Int?,
    @Json(name = "del_ticket_flg") val delTicketFlg: Int
)
