/*
 * Mutable serializable record of a consumer key, token and secret, plus optional id, email and
 * screen name.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterToken(
    @SerialName("consumer_key")
    var consumerKey: String,
    var token: String,
    var secret: String,
    var id: Int? = null,
    var email: String? = null,
    @SerialName(value = "screen_name")
    var screenName: String?
)
