package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/check_passcode. */
data class MirrorCheckPasscodeError(var status: Int, var extra: String?, var response: CommonErrorJson) : MirrorCheckPasscodeResponse()
