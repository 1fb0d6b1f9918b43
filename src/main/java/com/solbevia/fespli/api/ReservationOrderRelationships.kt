package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The orderable an order was placed on and the ticket it was placed for; either may be absent.
 */
@Serializable
data class ReservationOrderRelationships(
    val orderable: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    val ticket: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
