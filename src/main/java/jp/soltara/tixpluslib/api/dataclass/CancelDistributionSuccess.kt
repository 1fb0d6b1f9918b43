package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/cancel_distribution. */
data class CancelDistributionSuccess(var status: Int, var extra: String?, var response: Any?) : CancelDistributionResponse()
