package jp.soltara.tixpluslib.api.dataclass

/**
 * The answer of /img/eticket-face-picture/check: its "status" field picks the subtype (CustomPolymorphicJsonAdapterFactory),
 * 0 an error, 1 a success.
 */
sealed class CheckFacePictureResponse

/** The picture states of a success, as the repository reads them (null for an error or none). */
val CheckFacePictureResponse?.responseList: List<List<CheckFacePicSuccessJsonList>>?
    get() = (this as? CheckFacePictureSuccess)?.let { listOf(listOf(it.response)) }
