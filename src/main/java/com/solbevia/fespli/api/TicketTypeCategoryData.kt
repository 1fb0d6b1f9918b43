/*
 * Pairs a category id with its attributes as a TicketIncludedData subtype, using
 * ticket_type_category as its polymorphic serial name.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type_category")
data class TicketTypeCategoryData(
    @SerialName("id") val id: String,
    val attributes: TicketTypeCategoryAttributes,
) : TicketIncludedData()
