package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/receive_distribution. */
data class ReceiveDistributionPostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "s") val sId: String?
)
