package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The title and message of an error, shown in a dialog. */
data class MsgText(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String?
)
