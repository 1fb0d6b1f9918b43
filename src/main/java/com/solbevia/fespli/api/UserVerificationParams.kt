/*
 * Serializable payload with a single required identifier string and no defaults.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationParams(
    val identifier: String
)
