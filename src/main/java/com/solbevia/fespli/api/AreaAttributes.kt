/*
 * Holds an area's attributes as decoded from JSON by kotlinx.serialization, mapping snake_case
 * keys to properties and exposing the four optional bounding corners again through read-only
 * aliases.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and priority lack defaults, so decoding fails when either key is missing; absent
 * optional keys become null.
 */
@Serializable
data class AreaAttributes(
        var name: String,
        @SerialName("color_name") val colorName: String? = null,
        var icon: String? = null,
        var priority: Int,
        @SerialName("featured_priority") val featuredPriority: Int? = null,
        @SerialName("north_east_lat") var northEastLat: Double? = null,
        @SerialName("north_east_lng") var northEastLng: Double? = null,
        @SerialName("south_west_lat") var southWestLat: Double? = null,
        @SerialName("south_west_lng") var southWestLng: Double? = null,
        var bearing: Double? = null
) {
    // The model (Area) reads the corners under these names
    val northEastLatitude: Double? get() = northEastLat
    val northEastLongitude: Double? get() = northEastLng
    val southWestLatitude: Double? get() = southWestLat
    val southWestLongitude: Double? get() = southWestLng
}
