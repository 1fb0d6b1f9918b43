package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/check_unopen_tickets. */
data class CheckUnopenedTicketsSuccess(var status: Int, var extra: String?, var response: CheckUnopenedTicketsJsonList) : CheckUnopenedTicketsResponse()
