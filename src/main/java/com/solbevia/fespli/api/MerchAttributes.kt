/*
 * Decoded merch item fields: primary_title and secondary_text map to camelCase properties, and
 * every field becomes null when its key is absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MerchAttributes(
    @SerialName("primary_title")
    val primaryTitle: String? = null,
    @SerialName("secondary_text")
    val secondaryText: String? = null,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>? = null,
)
