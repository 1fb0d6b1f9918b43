package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/trade_cancel. */
data class CancelTradeSuccess(var status: Int, var extra: String?, var response: Any?) : CancelTradeResponse()
