/*
 * Serializable enum whose three constants map to the JSON strings ticket, user_account and none.
 */
package com.solbevia.fespli.reservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReservationMyPageType {
  @SerialName("ticket")
  TICKET,
  @SerialName("user_account")
  USER_ACCOUNT,
  @SerialName("none")
  NONE;
}
