package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/receive_distribution. */
data class ReceiveDistributionError(var status: Int, var extra: String?, var response: CommonErrorJson) : ReceiveDistributionResponse()
