package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The face picture state of a user: lkey loads the picture when fpid is newer. */
data class CheckFacePicSuccessJsonList(
    @Json(name = "result") val result: Boolean,
    @Json(name = "fpid") val fpid: Int?,
    @Json(name = "lkey") val lkey: String?,
    @Json(name = "fp_last_update_time") val fpLastUpdateTime: Long?,
    @Json(name = "code") val code: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "message_on_pic") val messageOnPic: String?,
    @Json(name = "positive") val positive: String?,
    @Json(name = "negative") val negative: String?
)
