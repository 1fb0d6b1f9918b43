package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /img/eticket-face-picture/load. */
data class LoadFacePictureSuccess(var status: Int, var extra: String?, var response: LoadFacePictureJsonList) : LoadFacePictureResponse()
