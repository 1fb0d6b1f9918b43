/*
 * Serializable body holding a data list of partial track resources, nested under relationships by
 * the creation request.
 */
package com.solbevia.fespli.apple_music.api

import com.solbevia.fespli.api.PartialResourceData
import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistTracksRequest(
    var data: ArrayList<PartialResourceData>,
)
