package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Attributes of a reservation_orderable, as the order screens read them from ReservationOrderable.
 */
@Serializable
data class ReservationOrderableAttributes(
    val title: String = "",
    val subtitle: String? = null,
    val price: Int? = null,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    @SerialName("max_quantity") val maxQuantity: Int? = null,
    @SerialName("requires_form") val requiresForm: Boolean = false,
    // One of model.Availability's wire names (open, available, limited, unavailable)
    val availability: String? = null,
    @SerialName("skip_payment") val skipPayment: Boolean? = null,
)
