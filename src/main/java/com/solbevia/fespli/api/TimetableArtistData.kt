package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Timetable の included アーティスト。 */
@Serializable
@SerialName("artist")
data class TimetableArtistData(
    @JvmField val id: String,
    @JvmField val attributes: ArtistAttributes,
) : TimetableIncludedData()
