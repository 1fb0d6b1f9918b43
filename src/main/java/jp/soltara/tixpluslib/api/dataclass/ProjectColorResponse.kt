package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The answer of /api/setting/color. */
data class ProjectColorResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "response") val response: ProjectColorResponseJsonList?
)
