package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** Whether the user's kana name is registered. */
data class CheckKanaNameJsonList(
    @Json(name = "completed") val completed: Boolean
)
