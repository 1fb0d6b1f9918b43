package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /img/vaccinecert_image/check. */
data class CheckVaccineCertificatePostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?
)
