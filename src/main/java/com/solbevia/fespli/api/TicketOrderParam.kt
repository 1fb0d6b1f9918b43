/*
 * Holds the parameters of a ticket order, serialized with snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys are category_id, items and payment_method_type; each items entry is a
 * TicketOrderParamItem.
 */
@Serializable
data class TicketOrderParam(
        @SerialName("category_id") val categoryId: Int,
        val items: List<TicketOrderParamItem>,
        @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType
)
