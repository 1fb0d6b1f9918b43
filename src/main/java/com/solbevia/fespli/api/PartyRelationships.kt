/*
 * Mutable serializable party relationships: a ticket list, plus a festival date (JSON key
 * festival_date) and an area whose partial data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyRelationships(
    var tickets: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("festival_date")
    var festivalDate: APIResource<PartialResourceData?, Nothing, Nothing>,
    var area: APIResource<PartialResourceData?, Nothing, Nothing>
)
