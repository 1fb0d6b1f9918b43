/*
 * Serializable shop metadata in which both fields default to null, so either key may be missing
 * from the input without failing decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import java.util.Date

@Serializable
data class ShopMeta(
    @SerialName("last_modified_at") @Serializable(with = DateSerializer::class) val lastModifiedAt: Date? = null,
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null
)
