package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The payload of /api/list_load: the rows of the local tables and the tickets to remove. */
data class ResponseJsonList(
    @Json(name = "config") val config: ConfigJsonList,
    @Json(name = "info") val info: InfoJsonList?,
    @Json(name = "invisibleUserTicketIds") val invisibleUserTicketIds: List<Int>?
)
