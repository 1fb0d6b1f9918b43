/*
 * Serializable request fields for creating a playlist, where only name lacks a default value.
 */
package com.solbevia.fespli.spotify.api

import kotlinx.serialization.Serializable

@Serializable
data class SpoitfyCreatePlaylistParams(
    var name: String?,
    var `public`: Boolean? = true,
    var collaborative: Boolean? = false,
    var description: String? = null
)
