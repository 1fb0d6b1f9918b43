/*
 * Moshi binds one tour record from JSON keys that differ from the Kotlin property names, so
 * properties can be renamed without changing the wire format.
 */
package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json as JsonName

data class Tours(
    @JsonName(name = "mst_tour_id") val tourId: Int,
    @JsonName(name = "mst_artist_id") val artistId: String,
    @JsonName(name = "name") val tourTitle: String?,
    @JsonName(name = "name_visible") val tourTitleVisible: String?,
    @JsonName(name = "image_url") val tourImg: String,
    @JsonName(name = "thumbnail_url") val listThumbnailUrl: String,
    @JsonName(name = "thumbnail_margin_color") val listThumbnailMarginColor: String?,
)
