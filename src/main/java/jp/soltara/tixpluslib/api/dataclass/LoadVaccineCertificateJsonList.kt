package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** A vaccine certificate. */
data class LoadVaccineCertificateJsonList(
    @Json(name = "vp_status") val vpStatus: Int?,
    @Json(name = "img_str") val vaccineImgStr: String?,
    @Json(name = "expired_at") val vpExpiredAt: Long,
    @Json(name = "vp_vaccinated_at_year") val vpVaccinatedAtYear: String?,
    @Json(name = "vp_vaccinated_at_month") val vpVaccinatedAtMonth: String?,
    @Json(name = "vp_vaccinated_at_day") val vpVaccinatedAtDay: String?,
    @Json(name = "vp_vaccinated_at_hour") val vpVaccinatedAtHour: String?,
    @Json(name = "vp_vaccinated_at_minute") val vpVaccinatedAtMinute: String?
)
