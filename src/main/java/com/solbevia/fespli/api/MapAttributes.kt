package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are snake_case in JSON. An absent needs_gps decodes as true, and every other key is
 * required.
 */
@Serializable
data class MapAttributes(
    val lat: Double,
    val lng: Double,
    val bearing: Double,
    val zoom: Float,
    @SerialName("min_zoom") val minZoom: Float,
    @SerialName("max_zoom") val maxZoom: Float,
    @SerialName("walking_speed") @JvmField val walkingSpeed: Float,
    @SerialName("needs_gps") val needsGps: Boolean = true,
)
