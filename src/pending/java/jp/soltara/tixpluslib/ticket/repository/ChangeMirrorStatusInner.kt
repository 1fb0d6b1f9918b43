/*
 * Checks a mirror passcode with the server and, on success, clears the ticket's local blur status;
 * the outcome goes into the caller's ObjectRef rather than being returned. A typed error response
 * is mapped through getErrorCodeResult, while a null response becomes an error built from a
 * localized message.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeError
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeResponse
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeSuccess
import jp.soltara.tixpluslib.database.table.BlurStatus
import kotlin.jvm.internal.Ref

suspend fun TicketCommonRepository.changeMirrorStatusInner(
    concertId: Int?,
    passcode: String,
    userId: String,
    ticketId: Int,
    mac: String,
    timeStamp: Int,
    result: Ref.ObjectRef<ApiResult?>
) {
    // concertId must be non-null here, since a null value throws before any request is made.
    val data: MirrorCheckPasscodeResponse? =
        mirrorCheckPasscode.getMirrorCheckPasscodeResponse(concertId!!, passcode, userId, ticketId, mac, timeStamp)
    if (data != null) {
        when (data) {
            is MirrorCheckPasscodeSuccess -> {
                // The blur is cleared only after the server accepts the passcode.
                userTicketsDao.updateUserTicketBlurStatus(ticketId, BlurStatus.NONE)
                result.element = ApiSuccess(null)
            }
            is MirrorCheckPasscodeError -> {
                result.element = getErrorCodeResult(data.response)
            }
        }
    } else {
        result.element = makeErrorMessageList(
            null,
            context.resources.getString(R.string.change_mirror_error_text_tix)
        )
    }
}
