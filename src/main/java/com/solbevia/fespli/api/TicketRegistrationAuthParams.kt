/*
 * Serializable body holding one code string, encoded as a single-field JSON object.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketRegistrationAuthParams(
    val code: String
)
