/*
 * Pairs an id string with its category attributes as one included-data variant.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding matches this serial name to select this subtype.
 */
@Serializable
@SerialName(value = "ticket_orderable_category")
data class TicketOrderableCategoryData(
    @SerialName(value = "id")
    val id: String,
    val attributes: TicketOrderableCategoryAttributes
) : TicketOrderableIncludedData()
