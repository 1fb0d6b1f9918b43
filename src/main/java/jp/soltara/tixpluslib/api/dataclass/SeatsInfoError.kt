package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/user_ticket_seats. */
data class SeatsInfoError(var status: Int, var extra: String?, var response: CommonErrorJson) : SeatsInfoResponse()
