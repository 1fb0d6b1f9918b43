package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only token may be absent from the payload; any other missing field fails decoding.
 */
@Serializable
data class TicketTransferAttributes(
    val code: String,
    val token: String? = null,
    val url: String,
    @SerialName("request_message")
    val requestMessage: String,
    @SerialName("confirm_message")
    val confirmMessage: String,
    @SerialName("needs_user_registration")
    val needsUserRegistration: Boolean
)
