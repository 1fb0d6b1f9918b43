/*
 * Serializable merch order record holding price, fees, status, shipping and tracking details,
 * Stripe payment intent identifiers and two customer addresses; snake_case keys map onto camelCase
 * properties through SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.CustomerAddress
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer

/**
 * Price, createdAt, stripePaymentIntentClientSecret, address and customerAddress have no defaults,
 * so under kotlinx.serialization's default settings their keys must appear in the payload,
 * although the last three may be null; every other key may be omitted.
 */
@Serializable
data class MerchOrderAttributes(
    val group: String? = null,
    val title: String? = null,
    val price: Int,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    @SerialName("shipping_fee")
    val shippingFee: Int? = null,
    val url: String? = null,
    val status: String? = null,
    val message: String? = null,
    @SerialName("created_at")
    @Serializable(DateEpochSerializer::class)
    val createdAt: Date,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    @SerialName("voucher_url")
    var voucherUrl: String? = null,
    @SerialName("stripe_payment_intent_id")
    val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret")
    val stripePaymentIntentClientSecret: String?,
    val carrier: String? = null,
    @SerialName("tracking_code")
    val trackingCode: String? = null,
    val address: CustomerAddress?,
    @SerialName("customer_address")
    val customerAddress: CustomerAddress?
)
