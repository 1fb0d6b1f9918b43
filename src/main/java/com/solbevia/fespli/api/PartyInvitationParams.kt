/*
 * Serializable request parameters carrying a party invitation code, which may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationParams(
    val code: String?
)
