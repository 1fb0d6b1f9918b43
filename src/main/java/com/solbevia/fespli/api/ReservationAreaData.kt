package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An included area of a reservation; same shape as TicketTypeAreaData under another base.
 */
@Serializable
@SerialName("area")
data class ReservationAreaData(
    override val id: String,
    val attributes: AreaAttributes
) : ReservationIncludedData()
