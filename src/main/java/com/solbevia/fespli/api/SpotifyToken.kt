/*
 * Serializable token whose snake_case JSON keys map to camelCase properties; computeExpiresAt
 * turns the relative expiresIn into an absolute expiresAt.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timing.Clock

@Serializable
data class SpotifyToken(
    @SerialName("access_token") @JvmField var accessToken: String,
    @SerialName("token_type") var tokenType: String,
    var scope: String,
    @SerialName("expires_in") var expiresIn: Long,
    @SerialName("refresh_token") var refreshToken: String? = null,
    @SerialName("expires_at")
    var expiresAt: Long? = null
) {
    /**
     * Fills in token type "token", an empty scope, and no refresh token or expiry.
     */
    constructor(accessToken: String, expiresIn: Long) : this(accessToken, "token", "", expiresIn, null, null)

    fun computeExpiresAt(): SpotifyToken {
        // Changes this instance and returns it so calls can chain; expiresAt stays null until this
        // runs.
        this.expiresAt = Clock.now() + expiresIn
        return this
    }
}
