/*
 * Wraps a ticket's id, attributes and relationships as a TicketIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name ticket is the discriminator value that selects this class when decoding polymorphically
 * as TicketIncludedData.
 */
@Serializable
@SerialName("ticket")
data class TicketData(
    val id: String,
    val attributes: TicketAttributes,
    val relationships: TicketRelationships,
) : TicketIncludedData()
