/*
 * Serializable banner attributes in which label and priority are non-null; url, image and
 * backgroundImage default to null, so their keys may be left out when decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerAttributes(
    val label: String,
    val title: String?,
    val subtitle: String?,
    @SerialName("color_name") val colorName: String?,
    val url: String? = null,
    val priority: Int,
    val group: String?,
    val image: ImageAttribute? = null,
    @SerialName("background_image") val backgroundImage: ImageAttribute? = null
)
