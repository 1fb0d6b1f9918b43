package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/check_passcode. */
data class MirrorPostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "lang_code") val langCode: String?,
    @Json(name = "tkid") val tkid: String,
    @Json(name = "passcode") val passcode: String,
    @Json(name = "mst_tour_id") val tourId: Int?
)
