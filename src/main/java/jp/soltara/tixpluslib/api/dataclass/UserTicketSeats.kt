/*
 * Moshi binds one seat record per user ticket, with every location part, from gate down to each
 * seat, as a nullable string.
 */
package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json as JsonName

data class UserTicketSeats(
    @JsonName(name = "user_ticket_id") val userTicketId: Int,
    @JsonName(name = "gate") val gate: String?,
    @JsonName(name = "floor") val floor: String?,
    @JsonName(name = "block") val block: String?,
    @JsonName(name = "row") val row: String?,
    @JsonName(name = "seat1") val seat1: String?,
    @JsonName(name = "seat2") val seat2: String?,
    @JsonName(name = "seat3") val seat3: String?,
    @JsonName(name = "seat4") val seat4: String?,
)
