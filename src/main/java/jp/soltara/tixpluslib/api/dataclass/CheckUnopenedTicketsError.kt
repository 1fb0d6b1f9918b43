package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/check_unopen_tickets. */
data class CheckUnopenedTicketsError(var status: Int, var extra: String?, var response: CommonErrorJson) : CheckUnopenedTicketsResponse()
