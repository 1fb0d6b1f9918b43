/*
 * Serializable fields of a ticket orderable; title, subtitle, max_quantity and url accept JSON
 * null, while priority and price must be integers.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderableAttributes(
    var priority: Int,
    var title: String?,
    var subtitle: String?,
    var price: Int,
    @SerialName("max_quantity")
    var maxQuantity: Int?,
    var url: String?
)
