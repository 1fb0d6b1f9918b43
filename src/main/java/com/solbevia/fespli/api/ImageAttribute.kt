/*
 * Describes an image by its URL, width and height, with an optional key, scale, rendering mode and
 * content type.
 */
package com.solbevia.fespli.api

import android.os.Parcelable
import com.solbevia.fespli.model.RenderingMode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelable for passing between Android components, and serializable with the snake_case JSON
 * names mapped through SerialName.
 */
@Parcelize
@Serializable
data class ImageAttribute(
    val url: String,
    val width: Int,
    val height: Int,
    val key: String? = null,
    val scale: Int? = null,
    @SerialName("rendering_mode") val renderingMode: RenderingMode? = null,
    @SerialName("content_type") val contentType: String? = null
) : Parcelable
