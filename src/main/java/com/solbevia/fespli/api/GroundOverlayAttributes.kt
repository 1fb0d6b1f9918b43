/*
 * Describes one ground overlay as decoded by kotlinx.serialization, with an optional image, corner
 * coordinates and bearing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority, name and default have no default value, so input missing any of them fails to
 * decode; corner keys are read in snake_case.
 */
@Serializable
data class GroundOverlayAttributes(
    val priority: Int,
    val group: String? = null,
    val name: String,
    val icon: String? = null,
    val default: Boolean,
    val global: Boolean? = null,
    val image: ImageAttribute? = null,
    @SerialName("north_east_lat")
    val northEastLat: Double? = null,
    @SerialName("north_east_lng")
    val northEastLng: Double? = null,
    @SerialName("south_west_lat")
    val southWestLat: Double? = null,
    @SerialName("south_west_lng")
    val southWestLng: Double? = null,
    val bearing: Double? = null,
)
