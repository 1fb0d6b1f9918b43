package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/login_check. */
data class LoginCheckSuccess(var status: Int, var extra: String?, var response: Any?) : LoginCheckResponse()
