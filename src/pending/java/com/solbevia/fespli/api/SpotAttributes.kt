package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only thumbnail and tags may be absent from the JSON and then decode as null; any other missing
 * key fails decoding.
 */
@Serializable
data class SpotAttributes(
    val priority: Int,
    val name: String,
    @SerialName("color_name")
    val colorName: String,
    val icon: String,
    val area: String,
    val lat: Double,
    val lng: Double,
    val thumbnail: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>? = null)
