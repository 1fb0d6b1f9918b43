package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Timetable の included アーティスト。 */
@Serializable
@SerialName("artist")
data class TimetableArtistData(
    val id: String,
    val attributes: ArtistAttributes,
) : TimetableIncludedData()
