/*
 * Holds a sponsor's decoded fields; url and group fall back to null when the input omits them.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SponsorAttributes(
    val label: String,
    val name: String,
    val url: String? = null,
    val priority: Int,
    val group: String? = null,
    @SerialName("banner_image") val bannerImage: ImageAttribute,
)
