/*
 * Serializable payload with a single required code string and no defaults.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationConfirmParams(
    val code: String
)
