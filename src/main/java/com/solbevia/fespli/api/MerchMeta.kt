/*
 * Serializable merch metadata: an optional last-modified date decoded through DateEpochSerializer,
 * plus banner and category lists, each wrapped in APIResource.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer

/**
 * Every property defaults to null, so a payload that omits any key still decodes.
 */
@Serializable
data class MerchMeta(
    @SerialName("last_modified_at")
    @Serializable(DateEpochSerializer::class)
    val lastModifiedAt: Date? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
    var categories: APIResource<List<MerchCategoryData>, Nothing, Nothing>? = null,
)
