/*
 * Links a ticket orderable to its category and its optional ticket type.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderableRelationships(
    var category: APIResource<PartialResourceData, Nothing, Nothing>,
    @SerialName("ticket_type")
    var ticketType: APIResource<PartialResourceData, Nothing, Nothing>?
)
