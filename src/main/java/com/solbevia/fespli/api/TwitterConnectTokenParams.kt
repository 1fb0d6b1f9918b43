/*
 * Serializable request body carrying the OAuth token and verifier pair under their snake_case JSON
 * keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterConnectTokenParams(
    @SerialName("oauth_token")
    val oauthToken: String,
    @SerialName("oauth_verifier")
    val oauthVerifier: String,
)
