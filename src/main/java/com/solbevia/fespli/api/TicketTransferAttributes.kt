/*
 * Describes the attributes of a ticket transfer, decoded with kotlinx.serialization, where
 * snake_case JSON keys map to camelCase properties.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * token defaults to null, so input may omit it.
 */
@Serializable
data class TicketTransferAttributes(
    @JvmField val code: String,
    @JvmField val token: String? = null,
    @JvmField val url: String,
    @SerialName("request_message")
    @JvmField val requestMessage: String,
    @SerialName("confirm_message")
    @JvmField val confirmMessage: String,
    @SerialName("needs_user_registration")
    @JvmField val needsUserRegistration: Boolean
)
