/*
 * Serializable holder for the list of timetable IDs, read from the JSON key timetable_ids.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyTimetablesAttributes(
    @SerialName("timetable_ids") val timetableIds: List<Int>
)
