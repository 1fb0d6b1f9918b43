/*
 * Serializable body naming a cart id and a payment method type, both required and non-null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateMerchOrderParams(
    @SerialName("cart_id") val cartId: Int,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType
)
