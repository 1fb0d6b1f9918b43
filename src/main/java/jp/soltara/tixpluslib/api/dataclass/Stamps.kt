package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** A stamp: its passcodes, image and the points where it is pressed. */
data class Stamps(
    @Json(name = "mst_stamp_id") val mstStampId: Int,
    @Json(name = "stamp_passcode") val stampPasscode: String?,
    @Json(name = "stamp_cancel_passcode") val stampCancelPasscode: String?,
    @Json(name = "stamp_image_url") val stampImageUrl: String?,
    @Json(name = "coordinates") val coordinateList: List<StampCoordinates> = emptyList()
)
