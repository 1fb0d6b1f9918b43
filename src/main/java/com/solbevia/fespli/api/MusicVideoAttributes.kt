/*
 * Describes a music video by url, with optional title and thumbnail; only title is mutable.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MusicVideoAttributes(
    @JvmField var title: String? = null,
    @JvmField val url: String,
    @JvmField val thumbnail: ImageAttribute? = null,
)
