package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/stamp_ticket. */
data class StampTicketError(var status: Int, var extra: String?, var response: CommonErrorJson) : StampTicketResponse()
