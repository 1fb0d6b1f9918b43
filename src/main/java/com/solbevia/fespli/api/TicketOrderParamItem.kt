/*
 * Serializable order parameter that carries one orderable id, written in JSON as orderable_id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderParamItem(
    @SerialName("orderable_id")
    var orderableId: Int
)
