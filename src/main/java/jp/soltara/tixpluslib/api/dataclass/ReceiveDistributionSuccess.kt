package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/receive_distribution. */
data class ReceiveDistributionSuccess(var status: Int, var extra: String?, var response: Any?) : ReceiveDistributionResponse()
