package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/return_distribution. */
data class ReturnDistributionError(var status: Int, var extra: String?, var response: CommonErrorJson) : ReturnDistributionResponse()
