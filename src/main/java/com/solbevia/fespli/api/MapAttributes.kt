/*
 * Map settings read from snake_case keys: center, bearing, zoom and its bounds, walking speed, and
 * whether GPS is needed.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapAttributes(
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val bearing: Double,
    @JvmField val zoom: Float,
    @SerialName("min_zoom") @JvmField val minZoom: Float,
    @SerialName("max_zoom") @JvmField val maxZoom: Float,
    @SerialName("walking_speed") @JvmField val walkingSpeed: Float,
    @SerialName("needs_gps") @JvmField val needsGps: Boolean = true,
)
