/*
 * Describes one media item decoded from JSON: only priority is required, while group, title, URL,
 * thumbnail and primary video may be absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaAttributes(
    val priority: Int,
    val group: String? = null,
    val title: String? = null,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
    @SerialName("primary_video")
    val primaryVideo: VideoAttribute? = null,
)
