package com.solbevia.fespli.api

import com.solbevia.fespli.model.DeliveryMethod
import com.solbevia.fespli.model.ShippingPolicy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Attributes of a merch cart (v1/my/carts), as Cart reads them; delivery_method is required.
 */
@Serializable
data class CartAttributes(
    val group: String? = null,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    @SerialName("shipping_fee")
    val shippingFee: Int? = null,
    @SerialName("shipping_policy")
    val shippingPolicy: ShippingPolicy? = null,
    @SerialName("delivery_method")
    val deliveryMethod: DeliveryMethod,
    @SerialName("support_konbini_payment")
    val supportKonbiniPayment: Boolean? = null,
)
