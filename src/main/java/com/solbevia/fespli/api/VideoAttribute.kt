/*
 * Serializable video description with integer width and height, fractional duration, all required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class VideoAttribute(
    val url: String,
    val width: Int,
    val height: Int,
    val duration: Double,
)
