/*
 * Serializable wrapper whose data list carries the AppleMusicLibraryPlaylist entries of a response
 * body.
 */
package com.solbevia.fespli.apple_music.api

import com.solbevia.fespli.model.AppleMusicLibraryPlaylist
import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistResponse(
    var data: ArrayList<AppleMusicLibraryPlaylist>,
)
