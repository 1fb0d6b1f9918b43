package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * attributes.name	spot name
 * attributes.color_name	color name
 * attributes.icon	icon
 * attributes.description	description
 * attributes.area	area name
 * attributes.lat	latitude
 * attributes.lng	longitude
 * attributes.thumbnail	thumbnail
 * attributes.images	images
 * attributes.tags	tags
 */
@Serializable
data class SpotDetailAttributes(
    val name: String,
    @SerialName("color_name") val colorName: String,
    val icon: String,
    val description: String? = null,
    val area: String,
    val lat: Double,
    val lng: Double,
    val thumbnail: ImageAttribute? = null,
    val images: List<ImageAttribute>,
    val tags: ArrayList<TagAttribute>? = null,
)
