/*
 * Decodes cart-level charges; fee and konbini_payment_fee may be absent, leaving null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCartAttributes(
    val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null
)
