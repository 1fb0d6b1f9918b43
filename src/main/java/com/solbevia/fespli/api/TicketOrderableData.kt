/*
 * Holds a ticket orderable's id, attributes and relationships, serialized polymorphically under
 * the "ticket_orderable" type name.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_orderable")
data class TicketOrderableData(
    val id: String,
    val attributes: TicketOrderableAttributes,
    val relationships: TicketOrderableRelationships
) : TicketOrderableIncludedData()
