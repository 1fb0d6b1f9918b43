/*
 * Serializable set of a ticket's links: its ticket type, an optional list of parties and an
 * optional order item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketRelationships(
    @SerialName("ticket_type")
    val ticketType: APIResource<PartialResourceData?, Nothing, Nothing>,
    @SerialName("parties")
    val parties: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    @SerialName("order_item")
    val orderItem: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
