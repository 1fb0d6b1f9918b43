/*
 * Area entry of a ticket's included data, holding an id and area attributes, with serial name
 * "area".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("area")
data class TicketTypeAreaData(
    val id: String,
    val attributes: AreaAttributes
) : TicketIncludedData()
