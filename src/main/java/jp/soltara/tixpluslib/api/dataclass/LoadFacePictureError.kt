package jp.soltara.tixpluslib.api.dataclass

/** status 0 of /img/eticket-face-picture/load. */
data class LoadFacePictureError(var status: Int, var extra: String?, var response: CommonErrorJson) : LoadFacePictureResponse()
