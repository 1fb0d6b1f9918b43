/*
 * Serializable links from a ticket order to a list of item references and a single category
 * reference.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderRelationships(
    var items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    var category: APIResource<PartialResourceData, Nothing, Nothing>
)
