/*
 * Bundles reservation orders with optional shared ticket, party, festival date and area ids for
 * JSON encoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every one must be passed explicitly, the nullable ids included.
 */
@Serializable
data class CreateReservationOrderBatchParams(
  @SerialName("ticket_id") val ticketId: Int?,
  @SerialName("party_id") val partyId: Int?,
  @SerialName("festival_date_id") val festivalDateId: Int?,
  @SerialName("area_id") val areaId: Int?,
  @SerialName("reservation_orders") val reservationOrders: List<ReservationOrderParam>,
)
