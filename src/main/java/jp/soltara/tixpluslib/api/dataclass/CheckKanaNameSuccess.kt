package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/profile/check. */
data class CheckKanaNameSuccess(var status: Int, var extra: String?, var response: CheckKanaNameJsonList) : CheckKanaNameResponse()
