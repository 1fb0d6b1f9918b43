package jp.soltara.tixpluslib.ticket.repository

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import kotlin.concurrent.thread
import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.CommonErrorJson

/**
 * What the SDK's repositories share: the session kept in "EmtgPreferences", the network check
 * and the mapping of a server error (err_code, msg_text, transfer_url) to an ApiResult. An error
 * code of a lost session is a logout: ALL_RESET_LOGOUT clears every stored ticket,
 * SMS_RESET_LOGOUT only the SMS check.
 */
open class BaseRepository {
    companion object {
        const val ALL_RESET_LOGOUT = 401
        const val SMS_RESET_LOGOUT = 403
    }

    val context: Context = Application.appContext

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** The signed-in user, null when there is none. */
    fun getUserId(): Int? = preferences.getString("emtg_key_user_id", null)?.toIntOrNull()

    fun getUuid(): String = preferences.getString("emtg_login_session_id", "") ?: ""

    fun getLanguageCode(): String = preferences.getString("emtg_key_lang_code", "") ?: ""

    fun getProjectCode(): String = preferences.getString("emtg_project_code", "") ?: ""

    fun getOemUserId(): String? = preferences.getString("emtg_oem_user_id", null)

    fun getDeviceToken(): String? = preferences.getString("emtg_device_token", null)

    fun getAid(): String? = preferences.getString("APP-AID", null)

    fun getUid(): String? = preferences.getString("APP-UID", null)

    fun isAllResetLogout(errorCode: Int?): Boolean = errorCode == ALL_RESET_LOGOUT

    fun isSmsResetLogout(errorCode: Int?): Boolean = errorCode == SMS_RESET_LOGOUT

    fun isLogout(errorCode: Int?): Boolean = isAllResetLogout(errorCode) || isSmsResetLogout(errorCode)

    fun getErrorCodeResult(errorCode: Int?, title: String?, message: String?, transferUrl: String?): ApiResult =
        if (errorCode != null && isLogout(errorCode)) ApiLogoutError(errorCode, title, message, transferUrl ?: "")
        else makeErrorMessageList(title, message)

    fun getErrorCodeResult(error: CommonErrorJson): ApiResult =
        getErrorCodeResult(error.err_code, error.msg_text?.title, error.msg_text?.message, error.transfer_url)

    fun makeErrorMessageList(title: String?, message: String?): ApiResult = ApiCommonError(title, message)

    /** An error without a text of its own: the screen shows its default one. */
    fun getCommonErrorEmptyMessageList(): ApiResult = ApiCommonError(null, null)

    fun getLogoutErrorEmptyMessageList(): ApiResult = ApiLogoutError(ALL_RESET_LOGOUT, null, null, "")

    /** Empties every table; Room refuses that on the main thread, so it runs on its own and is awaited. */
    fun clearAllDataBase() {
        thread { Application.database.clearAllTables() }.join()
    }
}
