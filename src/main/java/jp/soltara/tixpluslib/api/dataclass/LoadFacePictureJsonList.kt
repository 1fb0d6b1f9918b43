package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** A face picture (a URL or base64 image string). */
data class LoadFacePictureJsonList(
    @Json(name = "img_str") val imgStr: String?
)
