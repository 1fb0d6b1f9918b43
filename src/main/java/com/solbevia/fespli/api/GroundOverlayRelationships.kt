/*
 * Holds a ground overlay's area link, whose resource data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class GroundOverlayRelationships(
    @JvmField val area: APIResource<PartialResourceData?, Nothing, Nothing>
)
