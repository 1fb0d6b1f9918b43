package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The answer of /api/check_enttime: response is "true" when a ticket may be entered. */
data class CheckEntTimeResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "response") val response: String?
)
