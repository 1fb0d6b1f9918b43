package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/check_passcode. */
data class MirrorCheckPasscodeSuccess(var status: Int, var extra: String?, var response: Any?) : MirrorCheckPasscodeResponse()
