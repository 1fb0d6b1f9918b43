package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** One point of a stamp. */
data class StampCoordinates(
    @Json(name = "x") val xCoordinate: Int?,
    @Json(name = "y") val yCoordinate: Int?
)
