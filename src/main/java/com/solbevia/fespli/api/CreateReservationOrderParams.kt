/*
 * Describes one reservation order request: a required orderable id and quantity, optional ticket
 * and party ids, and an optional payment method type and id.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateReservationOrderParams(
  @SerialName("ticket_id") val ticketId: Int?,
  @SerialName("party_id") val partyId: Int?,
  @SerialName("orderable_id") val orderableId: Int,
  @SerialName("quantity") val quantity: Int,
  @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType?,
  @SerialName("payment_method_id") val paymentMethodId: String?,
)
