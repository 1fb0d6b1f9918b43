package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/stamp_ticket_delay. */
data class DelayStampsPostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "stamp_logs") val stampLogs: List<List<String>>
)
