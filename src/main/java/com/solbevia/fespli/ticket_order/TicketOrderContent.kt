/*
 * Serializable ticket order sections whose title and subtitle strings are looked up by the
 * constant's name.
 */
package com.solbevia.fespli.ticket_order

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.getStringOrNull

@Serializable
enum class TicketOrderContent {
    @SerialName("orderables")
    ORDERABLES,

    @SerialName("my_tickets")
    MY_TICKETS;

    /**
     * For MY_TICKETS the key is ticket_order_my_tickets_title; when the lookup gives null, the raw
     * name MY_TICKETS is shown instead.
     */
    fun title(context: Context) = getStringOrNull(context, "ticket_order_${name.lowercase()}_title") ?: name

    fun subtitle(context: Context) = getStringOrNull(context, "ticket_order_${name.lowercase()}_subtitle") ?: name
}
