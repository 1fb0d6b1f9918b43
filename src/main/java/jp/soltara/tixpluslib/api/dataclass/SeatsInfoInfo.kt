package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The seat rows of /api/user_ticket_seats. */
data class SeatsInfoInfo(
    @Json(name = "user_ticket_seats") val userTicketSeats: List<SeatsInfo>
)
