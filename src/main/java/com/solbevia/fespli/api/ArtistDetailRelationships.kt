/*
 * Groups an artist's relationship lists of PartialResourceData, each wrapped in APIResource; the
 * play_links and related_artists keys map to camelCase names, and only relatedArtists is nullable.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistDetailRelationships(
    val links: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("play_links") val playLinks: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    val videos: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("related_artists") val relatedArtists: APIResource<List<PartialResourceData>, Nothing, Nothing>?
)
