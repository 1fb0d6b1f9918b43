/*
 * Links a timetable entry to its artist, festival date and stage, each an APIResource of partial
 * data with Nothing for both other type parameters.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimetableRelationships(
    val artist: APIResource<PartialResourceData, Nothing, Nothing>,
    @SerialName("festival_date")
    val festivalDate: APIResource<PartialResourceData, Nothing, Nothing>,
    val stage: APIResource<PartialResourceData, Nothing, Nothing>,
)
