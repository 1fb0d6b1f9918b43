/*
 * Ticket-type availability states, serialized as the lowercase strings in their @SerialName
 * annotations.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class TicketTypeStatus {
    @SerialName("init")
    INIT,

    @SerialName("available")
    AVAILABLE,

    @SerialName("expired")
    EXPIRED,
}
