package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST v1/stripe/ephemeral_keys: the Stripe API version asked for and, for a customer bound
 * to a ticket, that ticket's id.
 */
@Serializable
data class StripeParams(
    @SerialName("api_version") val apiVersion: String,
    @SerialName("ticket_id") val ticketId: Int? = null,
)
