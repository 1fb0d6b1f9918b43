/*
 * Media is a serializable media entry built from API data. toMediaList maps every MediaData in a
 * response through the secondary constructor, which converts the id to Int and copies the
 * attributes.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val id: Int,
    val group: String? = null,
    val title: String? = null,
    val url: String? = null,
    val thumbnail: Image? = null,
    val primaryVideo: Video?
) {

    companion object {

        fun toMediaList(response: APIResource<List<MediaData>, Nothing, APIResourceMeta>): List<Media> =
            response.data.map { Media(it) }
    }

    /**
     * A thumbnail or primary video is wrapped only when present in the attributes, and otherwise
     * stays null.
     */
    constructor(data: MediaData) : this(
        id = data.id.toInt(),
        group = data.attributes.group,
        title = data.attributes.title,
        url = data.attributes.url,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        primaryVideo = data.attributes.primaryVideo?.let { Video(it) }
    )
}
