/*
 * Serializable request body pairing a user_id field with a uuid, both required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SoltaraParams(
    @SerialName("user_id")
    var userId: String,
    var uuid: String,
)
