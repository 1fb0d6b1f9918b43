package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An included reservation_orderable: one thing of a reservation that can be ordered.
 */
@Serializable
@SerialName("reservation_orderable")
data class ReservationOrderableData(
    override val id: String,
    val attributes: ReservationOrderableAttributes,
    val relationships: ReservationOrderableRelationships? = null,
) : ReservationIncludedData()
