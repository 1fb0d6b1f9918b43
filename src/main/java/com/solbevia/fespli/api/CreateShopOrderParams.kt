/*
 * Request body for creating a shop order from a cart id and payment method type, with snake_case
 * keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateShopOrderParams(
    @SerialName("cart_id") val cartId: Int,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType
)
