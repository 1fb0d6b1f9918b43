package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/stamp_ticket_delay. */
data class DelayStampsError(var status: Int, var extra: String?, var response: CommonErrorJson) : DelayStampsResponse()
