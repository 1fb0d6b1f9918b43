package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The seats of the user tickets asked for. */
data class SeatsInfoJsonList(
    @Json(name = "info") val info: SeatsInfoInfo
)
