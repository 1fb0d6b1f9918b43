/*
 * Models an included entry with serial name reservation, holding its id, attributes and
 * relationships, all three required when decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reservation")
data class ReservationData(
    override val id: String,
    val attributes: ReservationAttributes,
    val relationships: ReservationRelationships,
) : ReservationIncludedData()
