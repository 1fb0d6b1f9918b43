/*
 * Serializable video record; the secondary constructor builds one from a VideoAttribute, always
 * typed WEB, with the url as value.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.VideoAttribute
import kotlinx.serialization.Serializable
import app.state.VideoType

@Serializable
data class Video(var type: VideoType, var duration: Double, var width: Int, var height: Int, var value: String) {
    constructor(attribute: VideoAttribute)
            : this(VideoType.WEB, attribute.duration, attribute.width, attribute.height, attribute.url)
}
