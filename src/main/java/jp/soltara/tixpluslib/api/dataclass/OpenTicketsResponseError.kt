package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/open_tickets. */
data class OpenTicketsResponseError(var status: Int, var extra: OpenTicketsExtra?, var response: CommonErrorJson) : OpenTicketsResponse()
