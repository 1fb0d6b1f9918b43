package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/login_check. */
data class LoginCheckError(var status: Int, var extra: String?, var response: CommonErrorJson) : LoginCheckResponse()
