package jp.soltara.tixpluslib.api.dataclass

/** status 1 of /img/eticket-face-picture/check. */
data class CheckFacePictureSuccess(var status: Int, var extra: String?, var response: CheckFacePicSuccessJsonList) : CheckFacePictureResponse()
