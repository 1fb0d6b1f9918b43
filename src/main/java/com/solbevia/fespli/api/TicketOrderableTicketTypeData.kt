/*
 * Included ticket type with attributes and relationships, recognized by the "ticket_type" type
 * name during polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type")
data class TicketOrderableTicketTypeData(
    val id: String,
    val attributes: TicketTypeAttributes,
    val relationships: TicketTypeRelationships
) : TicketOrderableIncludedData()
