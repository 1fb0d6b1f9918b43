package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /api/login_check. */
data class LoginCheckPostBody(
    @Json(name = "user_id") val userId: String,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "oem_user_id") val oemUserId: String?,
    @Json(name = "device_token") val deviceToken: String?,
    @Json(name = "aid") val aid: String?,
    @Json(name = "uid") val uid: String?,
    @Json(name = "lang_code") val langCode: String?
)
