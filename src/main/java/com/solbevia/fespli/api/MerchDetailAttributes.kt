/*
 * Holds the display fields of a detail record decoded from JSON with kotlinx.serialization, and
 * maps snake_case keys onto camelCase properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority and images have no default, so decoding fails when either key is missing; every
 * other key may be left out and then stays null.
 */
@Serializable
data class MerchDetailAttributes(
        @SerialName("primary_title") val primaryTitle: String? = null,
        @SerialName("secondary_text") val secondaryText: String? = null,
        @SerialName("tertiary_text") val tertiaryText: String? = null,
        @SerialName("quaternary_text") val quaternaryText: String? = null,
        @SerialName("supporting_text") val supportingText: String? = null,
        @SerialName("action_label") val actionLabel: String? = null,
        val priority: Int,
        val url: String? = null,
        val thumbnail: ImageAttribute? = null,
        @SerialName("footer_image") val footerImage: ImageAttribute? = null,
        val images: ArrayList<ImageAttribute>,
        val tags: ArrayList<TagAttribute>? = null
)
