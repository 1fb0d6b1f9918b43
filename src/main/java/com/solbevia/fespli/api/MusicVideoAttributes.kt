package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Only url is required; title and thumbnail become null when absent.
 */
@Serializable
data class MusicVideoAttributes(
    var title: String? = null,
    val url: String,
    val thumbnail: ImageAttribute? = null,
)
