package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One order of a batch (CreateReservationOrderBatchParams.reservation_orders).
 */
@Serializable
data class ReservationOrderParam(
    @SerialName("orderable_id") val orderableId: Int,
    @SerialName("quantity") val quantity: Int,
    @SerialName("priority") val priority: Int,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType?,
    @SerialName("payment_method_id") val paymentMethodId: String?,
)
