/*
 * Models a music video entry, serialized under the name "music_video", as artist detail included
 * data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("music_video")
data class MusicVideoData(@JvmField val id: String, val attributes: MusicVideoAttributes) : ArtistDetailIncludedData()
