package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/stamp_ticket. */
data class StampTicketPostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "tkids") val tkids: String,
    @Json(name = "mst_stamp_id") val stampId: Int?,
    @Json(name = "executable_flag") val executableFlag: Int,
    @Json(name = "executed_at") val executedAt: String?
)
