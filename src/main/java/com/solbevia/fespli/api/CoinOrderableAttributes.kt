/*
 * Describes one orderable coin item as decoded from JSON by kotlinx.serialization.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority and quantity must appear in the input; missing optional keys decode to null.
 */
@Serializable
data class CoinOrderableAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Int? = null,
    val quantity: Int,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
)
