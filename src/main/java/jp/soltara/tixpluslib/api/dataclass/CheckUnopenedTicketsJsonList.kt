package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The user tickets not opened yet. */
data class CheckUnopenedTicketsJsonList(
    @Json(name = "tkids") val tkids: List<String>?
)
