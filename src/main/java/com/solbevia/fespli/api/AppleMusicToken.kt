/*
 * Serializable token bundle that maps snake_case JSON keys onto fields, with the user token and
 * absolute expiry optional and defaulting to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicToken(
    @SerialName("developer_token")
    @JvmField var developerToken: String,
    @SerialName("user_token")
    @JvmField var userToken: String? = null,
    @SerialName("expires_in")
    var expiresIn: Int,
    @SerialName("expires_at")
    var expiresAt: Long? = null
)
