package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /img/eticket-face-picture/check. */
data class CheckFacePictureError(var status: Int, var extra: String?, var response: CommonErrorJson) : CheckFacePictureResponse()
