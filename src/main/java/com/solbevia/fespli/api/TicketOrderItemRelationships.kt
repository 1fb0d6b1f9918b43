/*
 * Links a ticket order item to the resource it orders.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * orderable holds partial resource data, with APIResource's other two type slots fixed to Nothing.
 */
@Serializable
data class TicketOrderItemRelationships(
        var orderable: APIResource<PartialResourceData, Nothing, Nothing>
)
