/*
 * Serializable request body holding one refresh token under the JSON key refresh_token.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class SpotifyTokenRefreshParams(
        @SerialName("refresh_token") val refreshToken: String
)
