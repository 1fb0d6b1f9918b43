/*
 * Serializable request body for creating a library playlist from a name and its initial tracks.
 */
package com.solbevia.fespli.apple_music.api

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistCreationRequest(
    var attributes: Attributes,
    var relationships: Relationships,
) {
    @Serializable
    data class Attributes(
        var name: String,
    )

    /**
     * Tracks sit one level deeper, inside a data list of partial resource entries.
     */
    @Serializable
    data class Relationships(
        var tracks: AppleMusicLibraryPlaylistTracksRequest,
    )
}
