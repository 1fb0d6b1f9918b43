/*
 * Holds one decoded ticket order resource with its id, attributes and relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "ticket_order" marks this subtype when TicketOrderableIncludedData is decoded
 * polymorphically.
 */
@Serializable
@SerialName("ticket_order")
data class TicketOrderData(
        @SerialName("id") val id: String,
        val attributes: TicketOrderAttributes,
        val relationships: TicketOrderRelationships
) : TicketOrderableIncludedData()
