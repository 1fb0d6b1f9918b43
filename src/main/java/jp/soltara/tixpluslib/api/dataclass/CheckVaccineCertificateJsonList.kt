package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The key that loads the user's vaccine certificate. */
data class CheckVaccineCertificateJsonList(
    @Json(name = "lkey") val lkey: String?
)
