package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/profile/check. */
data class CheckKanaNameError(var status: Int, var extra: String?, var response: CommonErrorJson) : CheckKanaNameResponse()
