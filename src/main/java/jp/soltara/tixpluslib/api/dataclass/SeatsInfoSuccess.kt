package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/user_ticket_seats. */
data class SeatsInfoSuccess(var status: Int, var extra: String?, var response: SeatsInfoJsonList) : SeatsInfoResponse()
