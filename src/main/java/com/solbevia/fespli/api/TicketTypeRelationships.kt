/*
 * Links a ticket type to its category, festival dates and areas; each link is null when the JSON
 * omits it.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketTypeRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>? = null,
    @SerialName("festival_dates")
    val festivalDates: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    val areas: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
)
