/*
 * Ticket states, each serialized under the lowercase name given by its @SerialName.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class TicketStatus {
    @SerialName("init")
    INIT,

    @SerialName("used")
    USED,

    @SerialName("canceled")
    CANCELED,

    @SerialName("using")
    USING,
}
