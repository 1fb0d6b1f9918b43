package com.solbevia.fespli.api

import com.solbevia.fespli.model.AlbumType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Attributes of a photo album (meta.albums of v1/photos), as PhotoUpdater builds an Album from them.
 */
@Serializable
data class AlbumAttributes(
    @SerialName("album_type")
    val albumType: AlbumType,
    val priority: Int,
    @SerialName("ref_number")
    val refNumber: String,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
)
