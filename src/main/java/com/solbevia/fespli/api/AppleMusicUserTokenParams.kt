/*
 * Serializable payload carrying a single user token under the JSON key user_token.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicUserTokenParams(
    @SerialName("user_token")
    val userToken: String
)
