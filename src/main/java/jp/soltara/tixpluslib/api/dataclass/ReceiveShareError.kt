package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /api/receive_share_member. */
data class ReceiveShareError(var status: Int, var extra: String?, var response: CommonErrorJson) : ReceiveShareResponse()
