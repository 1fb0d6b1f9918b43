/*
 * Links a ticket transfer to its ticket through a resource reference.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferRelationships(
    @JvmField val ticket: APIResource<PartialResourceData, Nothing, Nothing>
)
