package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The request body of /img/eticket-face-picture/load. */
data class LoadFacePicturePostBody(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "lkey") val key: String?,
    @Json(name = "fpid") val fpid: Int?
)
