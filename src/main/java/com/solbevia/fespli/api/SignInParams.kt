/*
 * Serializable pair of email and password, visible only within this module.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
internal data class SignInParams(
    val email: String,
    val password: String,
)
