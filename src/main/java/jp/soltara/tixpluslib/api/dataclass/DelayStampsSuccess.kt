package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/stamp_ticket_delay. */
data class DelayStampsSuccess(var status: Int, var extra: String?, var response: Any?) : DelayStampsResponse()
