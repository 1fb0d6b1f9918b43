package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /api/receive_share_member. */
data class ReceiveShareSuccess(var status: Int, var extra: String?, var response: Any?) : ReceiveShareResponse()
