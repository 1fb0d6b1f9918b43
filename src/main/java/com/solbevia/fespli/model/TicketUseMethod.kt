/*
 * Ways a ticket can be used, serialized as the snake_case strings named by each @SerialName.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class TicketUseMethod {
    @SerialName("slide")
    SLIDE,

    @SerialName("slide_repeatedly")
    SLIDE_REPEATEDLY,

    @SerialName("time_display")
    TIME_DISPLAY,
}
