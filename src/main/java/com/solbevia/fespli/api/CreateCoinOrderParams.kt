/*
 * Serializable body for a coin order, sent with snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Orderable id is required, while payment method type, payment method id and code may each be
 * null.
 */
@Serializable
data class CreateCoinOrderParams(
    @SerialName("orderable_id") val orderableId: Int,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType?,
    @SerialName("payment_method_id") val paymentMethodId: String?,
    @SerialName("code") var code: String?
)
