package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/stamp_ticket. */
data class StampTicketSuccess(var status: Int, var extra: String?, var response: Any?) : StampTicketResponse()
