/*
 * Serializable holder for three strings, with authorizeUrl read from and written to the
 * authorize_url key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterRequestToken(
    @SerialName("authorize_url")
    val authorizeUrl: String,
    val token: String,
    val secret: String
)
