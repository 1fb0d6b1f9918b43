package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only token may be absent from the JSON; decoding fails if any other field is missing.
 */
@Serializable
data class PartyInvitationAttributes(
    val code: String,
    val token: String? = null,
    val url: String,
    @SerialName("invitation_message")
    val invitationMessage: String,
    @SerialName("confirm_message")
    val confirmMessage: String
)
