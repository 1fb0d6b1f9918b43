package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** A project's colours ("#RRGGBB"). */
data class ProjectColorResponseJsonList(
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "main_button_background") val mainButtonBackground: String?,
    @Json(name = "main_button_text") val mainButtonText: String?,
    @Json(name = "receive_button_background") val receiveButtonBackground: String?,
    @Json(name = "receive_button_text") val receiveButtonText: String?,
    @Json(name = "tab_background") val tabBackground: String?,
    @Json(name = "tab_text") val tabText: String?,
    @Json(name = "stamp_background") val stampBackground: String?,
    @Json(name = "stamp_header_text") val stampHeaderText: String?
)
