/*
 * Serializable authorization settings; client_id, redirect_uri and show_dialog use snake_case JSON
 * keys, while url and scopes keep their property names.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class SpotifyTokenAuth(
        var url: String,
        @SerialName("client_id") var clientId: String,
        @SerialName("redirect_uri") var redirectUri: String,
        var scopes: List<String>,
        @SerialName("show_dialog") var showDialog: Boolean
)
