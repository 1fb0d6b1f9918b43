package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of POST v1/stripe/publishable_keys.
 */
@Serializable
data class StripePublishableKey(
    @SerialName("publishable_key") val publishableKey: String,
    @SerialName("stripe_account_id") val stripeAccountId: String? = null,
)
