/*
 * Holds the serializable priority, title and optional subtitle of a ticket type category.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTypeCategoryAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
)
