package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A party in a ticket envelope's included ("party"), read by Party.fromTickets.
 */
@Serializable
@SerialName("party")
data class PartyData(
    val id: String,
    val attributes: PartyAttributes,
    val relationships: PartyRelationships,
) : TicketIncludedData()
