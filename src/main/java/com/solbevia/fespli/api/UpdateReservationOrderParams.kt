/*
 * Serializable body holding a single payment method type, written under the key
 * payment_method_type.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateReservationOrderParams(
    @SerialName("payment_method_type")
    var paymentMethodType: PaymentMethodType,
)
