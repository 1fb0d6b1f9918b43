/*
 * Holds one decoded ticket order item resource, pairing its attributes with the resource it
 * orders.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "ticket_order_item" marks this subtype within polymorphic
 * TicketOrderableIncludedData.
 */
@Serializable
@SerialName("ticket_order_item")
data class TicketOrderItemData(
        @SerialName("id") val id: String,
        val attributes: TicketOrderItemAttributes,
        val relationships: TicketOrderItemRelationships
) : TicketOrderableIncludedData()
