/*
 * A ReservationIncludedData subtype under the serial name slot, whose id overrides the parent's.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("slot")
data class SlotData(
    override val id: String,
    val attributes: SlotAttributes,
) : ReservationIncludedData()
