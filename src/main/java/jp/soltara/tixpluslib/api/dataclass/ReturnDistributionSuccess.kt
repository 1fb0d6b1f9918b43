package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/return_distribution. */
data class ReturnDistributionSuccess(var status: Int, var extra: String?, var response: Any?) : ReturnDistributionResponse()
