/*
 * Carries one orderable id and several ticket ids as a JSON request body.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateReservationBulkOrderParams(
  @SerialName("orderable_id") val orderableId: Int,
  @SerialName("ticket_ids") val ticketIds: List<Int>,
)
