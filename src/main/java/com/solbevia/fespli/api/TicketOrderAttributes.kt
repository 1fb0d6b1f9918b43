/*
 * Holds a ticket order's attributes as read by kotlinx.serialization, with each property bound to
 * a snake_case key through SerialName. The created_at and expire_at values pass through
 * DateEpochSerializer to become java.util.Date objects. Properties that have a default value may
 * be missing from the input.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrderStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most properties are var, so an instance can be changed after decoding; only title,
 * paymentMethodType and paymentMethodId stay read-only.
 */
@Serializable
data class TicketOrderAttributes(
    @SerialName("title")
    val title: String?,
    @SerialName("price")
    var price: Int,
    @SerialName("fee")
    var fee: Int? = null,
    @SerialName("konbini_payment_fee")
    var konbiniPaymentFee: Int? = null,
    @SerialName("status")
    var status: TicketOrderStatus,
    @SerialName("ref_number")
    var refNumber: String?,
    @SerialName("created_at")
    @Serializable(with = DateEpochSerializer::class)
    var createdAt: Date,
    @SerialName("expire_at")
    @Serializable(with = DateEpochSerializer::class)
    var expireAt: Date? = null,
    @SerialName("stripe_payment_intent_id")
    var stripePaymentIntentId: String?,
    @SerialName("stripe_payment_intent_client_secret")
    var stripePaymentIntentClientSecret: String?,
    @SerialName("voucher_url")
    var voucherUrl: String? = null,
    @SerialName("payment_method_type")
    val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id")
    val paymentMethodId: String? = null,
)
