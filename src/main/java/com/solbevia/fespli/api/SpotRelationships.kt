/*
 * Holds a spot's relationship links: a required category plus optional ground overlay and area,
 * which become null when missing from the input.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotRelationships(
    @JvmField val category: APIResource<PartialResourceData, Nothing, Nothing>,
    @SerialName("ground_overlay") @JvmField val groundOverlay: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    @JvmField val area: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
