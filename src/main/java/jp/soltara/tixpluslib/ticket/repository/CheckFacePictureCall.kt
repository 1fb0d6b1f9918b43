/*
 * Checks with the server whether the face picture for pictureId needs refreshing and, if it does,
 * fetches the server copy into apiResultRef. The local picture is read from the picture ref. A
 * check that reports failure goes to checkFacePictureError and clears apiResultRef. An error
 * response becomes an error-code result. If the local picture has an image URL and is not older
 * than the server's timestamp, apiResultRef is left unchanged.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.CheckFacePictureError
import jp.soltara.tixpluslib.api.dataclass.CheckFacePictureSuccess
import jp.soltara.tixpluslib.database.table.FacePicture
import kotlin.jvm.internal.Ref

class CheckFacePictureCall(
  private val repository: TicketCommonRepository,
  private val pictureId: Int,
  private val name: String,
  private val kind: Int?,
  private val picture: Ref.ObjectRef<FacePicture?>,
  private val apiResultRef: Ref.ObjectRef<ApiResult?>,
) {
  suspend operator fun invoke() {
    when (val response = repository.checkFacePicture.getCheckFacePictureResponse(pictureId, name, kind)) {
      is CheckFacePictureSuccess -> {
        if (!response.response.result) {
          repository.checkFacePictureError(response.response)
          apiResultRef.element = null
        } else {
          val pic = picture.element
          if (pic != null && !pic.image_url_base.isNullOrEmpty()) {
            val lastUpdatedTime = pic.local_updated_at
            // A local_updated_at of 0, or a server fpLastUpdateTime of exactly 0, skips the
            // download and leaves apiResultRef as it was.
            if (lastUpdatedTime == 0L) return
            val fpLastUpdateTime = response.response.fpLastUpdateTime
            if (fpLastUpdateTime != null && fpLastUpdateTime == 0L) return

            // A null server time counts as 0. For example, server 1200 against local 1000
            // downloads, while server 900 keeps the local copy.
            if ((fpLastUpdateTime ?: 0L) > pic.local_updated_at) {
              val lkey = response.response.lkey
              apiResultRef.element = repository.getSeverFacePictureData(pictureId, name, lkey!!, kind)
              return
            }
            return
          }
          // Reached when there is no local picture or its image_url_base is null or empty, so the
          // server copy is fetched without any timestamp check.
          val lkey = response.response.lkey
          apiResultRef.element = repository.getSeverFacePictureData(pictureId, name, lkey!!, kind)
        }
      }

      is CheckFacePictureError -> {
        apiResultRef.element =
          repository.getErrorCodeResult(
            response.response.err_code,
            response.response.msg_text?.title,
            response.response.msg_text?.message,
            response.response.transfer_url,
          )
      }

      // A null response leaves apiResultRef unchanged.
      null -> {}
    }
  }
}
