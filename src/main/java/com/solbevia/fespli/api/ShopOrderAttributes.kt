/*
 * Serializable shop order attributes read from snake_case keys. Only price and createdAt are
 * non-null, and every date field is parsed by DateSerializer.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import java.util.Date

/**
 * Under the default Json configuration, nullable fields without a default still need their key
 * present. Examples are updatedAt, statusUpdatedAt, voucherUrl and totalDurationMin. Fields with a
 * null default may be omitted.
 */
@Serializable
data class ShopOrderAttributes(
    @SerialName("title") val title: String? = null,
    @SerialName("price") val price: Int,
    @SerialName("fee") val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date,
    @SerialName("updated_at") @Serializable(with = DateSerializer::class) val updatedAt: Date?,
    @SerialName("status_updated_at") @Serializable(with = DateSerializer::class) val statusUpdatedAt: Date?,
    @SerialName("reference_number") val referenceNumber: String? = null,
    @SerialName("stripe_payment_intent_id") val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret") val stripePaymentIntentClientSecret: String?,
    @SerialName("voucher_url") val voucherUrl: String?,
    @SerialName("duration") val duration: Int? = null,
    @SerialName("total_duration") val totalDuration: Int? = null,
    @SerialName("total_duration_min") val totalDurationMin: Int?
)
