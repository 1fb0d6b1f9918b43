/*
 * Wraps an overlay's id, attributes and relationships as a SpotIncludedData subtype, tagged
 * ground_overlay for polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ground_overlay")
data class GroundOverlayData(
    val id: String,
    val attributes: GroundOverlayAttributes,
    @JvmField val relationships: GroundOverlayRelationships
): SpotIncludedData()
