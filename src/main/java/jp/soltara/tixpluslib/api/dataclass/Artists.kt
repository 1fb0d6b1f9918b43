/*
 * Moshi-mapped artist entry whose id and visible name are required and whose thumbnail may be
 * null.
 */
package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

data class Artists (
    @Json(name = "mst_artist_id") val artistId: String,
    @Json(name = "name_visible") val nameVisible: String,
    @Json(name = "thumbnail_url") val thumbnailUrl: String?
)
