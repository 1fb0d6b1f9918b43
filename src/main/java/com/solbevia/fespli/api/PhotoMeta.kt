/*
 * Holds optional metadata: a last-modified time read through DateEpochSerializer, paging, and
 * album and banner lists.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object still decodes.
 */
@Serializable
data class PhotoMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateEpochSerializer::class)
    val lastModifiedAt: Date? = null,

    val paging: Paging? = null,
    val albums: APIResource<List<AlbumData>, Nothing, Nothing>? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
)
