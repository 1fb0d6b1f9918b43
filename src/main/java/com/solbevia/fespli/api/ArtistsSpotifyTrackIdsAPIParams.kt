/*
 * Same two fields and JSON keys as the Apple Music parameters, kept as a separate serializable
 * type.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistsSpotifyTrackIdsAPIParams(
        var ids: ArrayList<Int>,
        @SerialName("number_per_artist") var numberPerArtist: Int
)
