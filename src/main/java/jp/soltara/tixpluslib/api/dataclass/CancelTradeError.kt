package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/trade_cancel. */
data class CancelTradeError(var status: Int, var extra: String?, var response: CommonErrorJson) : CancelTradeResponse()
