package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The error payload every SDK endpoint answers with status 0. */
data class CommonErrorJson(
    @Json(name = "err_code") val err_code: Int?,
    @Json(name = "msg_text") val msg_text: MsgText?,
    @Json(name = "transfer_url") val transfer_url: String?
)
