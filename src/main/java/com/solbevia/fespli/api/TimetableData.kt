/*
 * Models one timetable resource as an id, its attributes and its relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "timetable" labels this ReservationIncludedData subtype in polymorphic encoding.
 */
@SerialName("timetable")
@Serializable
data class TimetableData(
    override val id: String,
    val attributes: TimetableAttributes,
    val relationships: TimetableRelationships
) : ReservationIncludedData()
