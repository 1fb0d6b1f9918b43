/*
 * Holds a coin order's attributes decoded by kotlinx.serialization, mapping snake_case JSON keys
 * onto properties and reading both timestamps through DateEpochSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.CoinOrderStatus
import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * Under default Json settings, keys for fields with a default may be left out, but price and fee
 * have no default and must appear even when null, and createdAt must be present and non-null.
 */
@Serializable
data class CoinOrderAttributes(
    val quantity: Int,
    val status: CoinOrderStatus,
    @Serializable(with = DateEpochSerializer::class)
    @SerialName("created_at")
    val createdAt: Date,
    @Serializable(with = DateEpochSerializer::class)
    @SerialName("expire_at")
    val expireAt: Date? = null,
    val price: Int?,
    val fee: Int?,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    @SerialName("voucher_url")
    val voucherUrl: String? = null,
    @SerialName("payment_method_type")
    val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id")
    val paymentMethodId: String? = null,
    @SerialName("stripe_payment_intent_id")
    val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret")
    val stripePaymentIntentClientSecret: String? = null,
)
