/*
 * Festival date record in a ticket response's included list, selected by the "festival_date"
 * discriminator.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("festival_date")
data class TicketTypeFestivalDateData(
    val id: String,
    val attributes: FestivalDateAttributes,
) : TicketIncludedData()
