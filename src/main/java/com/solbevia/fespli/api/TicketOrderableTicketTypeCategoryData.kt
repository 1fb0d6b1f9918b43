/*
 * Included ticket type category, recognized by the "ticket_type_category" type name during
 * polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type_category")
data class TicketOrderableTicketTypeCategoryData(
    val id: String,
    val attributes: TicketTypeCategoryAttributes
) : TicketOrderableIncludedData()
