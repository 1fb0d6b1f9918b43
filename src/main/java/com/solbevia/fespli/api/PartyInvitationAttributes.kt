/*
 * Serializable attributes of a party invitation; token alone may be absent and defaults to null,
 * and both message fields read snake_case JSON keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationAttributes(
    @JvmField val code: String,
    @JvmField val token: String? = null,
    @JvmField val url: String,
    @SerialName("invitation_message")
    @JvmField val invitationMessage: String,
    @SerialName("confirm_message")
    @JvmField val confirmMessage: String
)
