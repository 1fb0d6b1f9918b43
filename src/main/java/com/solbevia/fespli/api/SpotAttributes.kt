/*
 * Serializable attributes for one spot: display fields, a lat/lng position, and an optional
 * thumbnail and tag list.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because thumbnail and tags default to null, a payload without those keys still decodes.
 */
@Serializable
data class SpotAttributes(
    @JvmField val priority: Int,
    @JvmField val name: String,
    @SerialName("color_name")
    @JvmField val colorName: String,
    @JvmField val icon: String,
    @JvmField val area: String,
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val thumbnail: ImageAttribute? = null,
    @JvmField val tags: ArrayList<TagAttribute>? = null)
