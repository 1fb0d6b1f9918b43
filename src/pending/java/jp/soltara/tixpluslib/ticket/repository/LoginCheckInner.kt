/*
 * Runs a login check for the user and writes the outcome into the caller's ObjectRef: ApiSuccess
 * on success, or a typed error mapped through getErrorCodeResult.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.api.dataclass.LoginCheckError
import jp.soltara.tixpluslib.api.dataclass.LoginCheckResponse
import jp.soltara.tixpluslib.api.dataclass.LoginCheckSuccess
import kotlin.jvm.internal.Ref

suspend fun TicketCommonRepository.loginCheckInner(
    userId: Ref.ObjectRef<String>,
    act: String,
    userAgent: String,
    ip: String,
    device: String,
    timeStamp: String,
    mac: String,
    result: Ref.ObjectRef<ApiResult?>
) {
    // The user id arrives as text and must parse as an Int, or NumberFormatException is thrown.
    val id = userId.element.toInt()
    val data: LoginCheckResponse? =
        loginCheck.getLoginCheckResponse(id, act, userAgent, ip, device, timeStamp, mac)
    // A null response leaves result untouched, so the caller sees whatever value it held before.
    when (data) {
        is LoginCheckSuccess -> {
            result.element = ApiSuccess(null)
        }
        is LoginCheckError -> {
            result.element = getErrorCodeResult(data.response)
        }
        else -> {}
    }
}
