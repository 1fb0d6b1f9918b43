/*
 * Serializable relationships of an orderable: optional record and reservation links, each
 * defaulting to null when missing from decoded input.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderableRelationships(
    val record: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    var reservation: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
