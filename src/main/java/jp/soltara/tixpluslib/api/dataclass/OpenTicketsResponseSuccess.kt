package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/open_tickets. */
data class OpenTicketsResponseSuccess(var status: Int, var extra: OpenTicketsExtra, var response: Any?) : OpenTicketsResponse()
