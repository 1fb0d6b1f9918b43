/*
 * Lists the states of a ticket order, each tied by @SerialName to its snake_case serialised
 * string; for example, "waiting_for_payment" maps to WAITING_FOR_PAYMENT.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketOrderStatus {
  @SerialName("init")
  INIT,

  @SerialName("waiting_for_confirmation")
  WAITING_FOR_CONFIRMATION,

  @SerialName("waiting_for_payment")
  WAITING_FOR_PAYMENT,

  @SerialName("payment_processing")
  PAYMENT_PROCESSING,

  @SerialName("canceled")
  CANCELED,

  @SerialName("waiting_for_published")
  WAITING_FOR_PUBLISHED,

  @SerialName("published")
  PUBLISHED
}
