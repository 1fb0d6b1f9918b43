/*
 * Serializable request body with one code field, encoded under the JSON key code.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class SpotifyTokenSwapParams(
        val code: String
)
