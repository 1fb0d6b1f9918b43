package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/** The detail text of an order. */
data class TicketInfo(
    @Json(name = "order_no") val orderNo: String,
    @Json(name = "win_ticket_detail_sp_content") val winTicketDetailSpContent: String?
)
