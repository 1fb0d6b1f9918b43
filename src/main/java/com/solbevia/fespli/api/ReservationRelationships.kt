/*
 * Serializable relationships of a reservation: category and area links must be present when
 * decoding, while the orderables list link defaults to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationRelationships(
    var category: APIResource<PartialResourceData?, Nothing, Nothing>,
    var area: APIResource<PartialResourceData?, Nothing, Nothing>,
    val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null
)
