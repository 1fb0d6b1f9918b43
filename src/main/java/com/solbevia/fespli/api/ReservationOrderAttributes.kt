package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrderStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Attributes of a reservation_order resource, as ReservationOrder.fromData reads them.
 */
@Serializable
data class ReservationOrderAttributes(
    @SerialName("batch_id") val batchId: String? = null,
    @SerialName("party_id") val partyId: Int? = null,
    val number: Int? = null,
    val status: ReservationOrderStatus,
    val quantity: Int,
    val priority: Int = 0,
    @SerialName("created_at") @Serializable(with = DateEpochSerializer::class) val createdAt: Date? = null,
    @SerialName("expire_at") @Serializable(with = DateEpochSerializer::class) val expireAt: Date? = null,
    val price: Int? = null,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    @SerialName("voucher_url") val voucherUrl: String? = null,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id") val paymentMethodId: String? = null,
    @SerialName("stripe_payment_intent_id") val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret") val stripePaymentIntentClientSecret: String? = null,
)
