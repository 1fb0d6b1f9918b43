package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Nothing here is this package's serializable placeholder type, not kotlin.Nothing.
@Serializable
data class TicketDetailRelationships(
    @SerialName("ticket_type")
    @JvmField val ticketType: APIResource<PartialResourceData?, Nothing, Nothing>,
    @SerialName("companions")
    val companions: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("parties")
    @JvmField val parties: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("order_item")
    val orderItem: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
