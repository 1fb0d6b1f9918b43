package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/open_tickets. */
data class OpenTicketsPostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "tkids") val tkids: List<String>?,
    @Json(name = "force") val force: Int
)
