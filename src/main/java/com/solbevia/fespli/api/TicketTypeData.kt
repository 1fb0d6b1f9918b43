/*
 * Ticket type record in a ticket response's included list, decoded when the polymorphic
 * discriminator is "ticket_type".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type")
data class TicketTypeData(
    val id: String,
    val attributes: TicketTypeAttributes,
    val relationships: TicketTypeRelationships,
) : TicketIncludedData()
