/*
 * SoltaraHelper prepares and shows an embedded ticket web view. openWebView is the entry point. It
 * writes the app version, SDK host, project code, language and terminal to the "EmtgPreferences"
 * shared preferences, sets up the database and API layers once per instance, resolves the OEM user
 * id and launch URL, stores the project colours and sends stamp-delay logs. It then replaces the
 * given container with a fragment chosen from the launch URL. The preference writes must come
 * first, because initDB, initTicketBaseApi and stampTicketsDelay read the SDK host back from
 * preferences. The companion object holds process-wide state shared by every instance: the OEM
 * user id, callbacks, the cache key and the onLogout stream.
 */
package jp.soltara.tixpluslib.helper

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.google.firebase.iid.FirebaseInstanceId

import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor
import jp.soltara.tixpluslib.api.dataclass.ProjectColorResponseJsonList
import jp.soltara.tixpluslib.api.service.BaseApi
import jp.soltara.tixpluslib.api.service.ProjectColorApi
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.Event
import jp.soltara.tixpluslib.ticket.repository.DelayStampsRepository
import jp.soltara.tixpluslib.ticket.web.MyPageWebViewFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Only the two-argument constructor creates preferences and editor. Instances built with a Context
 * alone keep both null, so code that goes through them skips its writes or returns "".
 */
class SoltaraHelper {

    companion object {
        /**
         * Shared by all instances and expected to hold three '|'-separated parts: for "a|b|c",
         * pmid is "a" and tid is "b". For "a|b", or when it is null, both return "".
         */
        var oemUserId: String? = null

        const val TIX_TICKET_DOMAIN_RELEASE = ""

        /**
         * Replaced by setPluginInterface on any instance, so the last instance to call it wins.
         */
        var pluginInterface: SoltaraHelperInterface.PluginInterface? = null

        var onLoadInterface: SoltaraHelperInterface.OnLoadInterface? = null
        const val EMTG_TicketCachedUrlKey = "EMTG_TicketCachedUrl"
        const val EMTG_MenuCachedUrlKey = "EMTG_MenuCachedUrl"

        // ↓ APIのヘッダーに使うキー
        const val HEADER_LOGIN_SESSION_ID = "loginsessionid"
        const val HEADER_OEM_USER_ID = "oemuserid"
        const val HEADER_PROJECT_CODE = "projectcode"

        /**
         * The setter keeps only one of three cache keys, chosen by substring tests in order.
         * "x/myticket/menu" becomes the ticket key because "myticket" is tested first, "menu" and
         * "mypage" share the menu key, and anything else becomes "NoCachedKey".
         */
        var defineKey: String = ""
            set(value) {
                field = when {
                    value.contains("myticket") -> {
                        EMTG_TicketCachedUrlKey
                    }
                    value.contains("menu") -> {
                        EMTG_MenuCachedUrlKey
                    }
                    value.contains("mypage") -> {
                        EMTG_MenuCachedUrlKey
                    }
                    else -> {
                        "NoCachedKey"
                    }
                }
            }

        /**
         * stampTicketsDelay posts each non-null result here wrapped in an Event. postValue allows
         * that call to come from a background thread.
         */
        val onLogout = MutableLiveData<Event<ApiResult>>()

        /**
         * Recomputed on every read from the current oemUserId, so it follows later changes made by
         * openWebView or setValueOemUserId.
         */
        val pmid: String
            get() {
                val splittedId = splitOemUserId()

                return splittedId?.get(0) ?: ""
            }

        /** pmid and defineKey as the Java-style callers name them. */
        @JvmName("pmidOf")
        fun getPmid() = pmid

        @JvmName("defineKeyOf")
        fun getDefineKey() = defineKey

        val tid: String
            get() {
                val splittedId = splitOemUserId()

                return splittedId?.get(1) ?: ""
            }

        private fun generateUrlWithLangCode(
            url: String?,
            lang: String,
            app_v: String
        ): String {
            val uri = Uri.parse(url)

            val existQuery = uri.query
            val prefixOfQuery = if (existQuery != null) {
                "&"
            } else {
                "?"
            }

            val urlWithLangAndVersion = "$url" + prefixOfQuery + "lang=" + lang + "" + app_v

            return urlWithLangAndVersion
        }

        // 3要素に分割できる場合のみ返す
        private fun splitOemUserId(): List<String>? {
            var splittedOemUserId: List<String>? =
                oemUserId?.split("|")

            // A null oemUserId gives a null size here, which also fails the check.
            if (splittedOemUserId?.size != 3) {
                splittedOemUserId = null
            }
            return splittedOemUserId
        }
    }


    /**
     * Kept per instance, so every new SoltaraHelper repeats the database and API setup on its
     * first openWebView.
     */
    private var initTicketAPI: Boolean = false
    private var initTicketDB: Boolean = false

    /**
     * openWebView uses this scope to run the my-page API task off the calling thread without
     * waiting for it.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    var projectCode: String? = null
    var urlScheme: String? = null

    var loginSessionId : String? = null
    /**
     * Written by directToUrlWithScheme and then read by openWebView to choose the fragment and
     * fill its "url" argument.
     */
    var launchUrl = ""

    private var context: Context? = null
    private var fragmentManager: FragmentManager? = null


    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    /**
     * Creates one editor that setProjectColor and openWebView reuse; each batch of puts ends with
     * apply.
     */
    constructor(fm: FragmentManager?, argContext: Context?) {
        this.fragmentManager = fm
        this.context = argContext

        this.preferences =
            argContext?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        this.editor = this.preferences?.edit()
    }

    /**
     * preferences and editor stay null here, so setProjectColor returns at once, openWebView's
     * preference writes are skipped, userID and UUID return "", and initDB skips BaseApi setup.
     */
    constructor(context: Context) {
        this.context = context
    }



    /**
     * Fetches colours at most once while a non-empty "color_updated_at" is stored. With no project
     * code or a failed request, emtgHelperColor stays null, so each of the nine colour keys gets
     * its DefaultProjectColor fallback.
     */
    private suspend fun setProjectColor(projectCode: String?) {
        val preferences = this.preferences ?: return

        val updatedAt = preferences.getString("color_updated_at", "")

        if (updatedAt != null && updatedAt.isNotEmpty()) { // 既に取得済の場合は処理を終える
            return
        }

        var emtgHelperColor: ProjectColorResponseJsonList? = null

        if (!projectCode.isNullOrEmpty()) {
            try {
                withContext(Dispatchers.Default) {
                    val responseList = ProjectColorApi().getProjectColorResponse(projectCode)

                    if (responseList != null) {
                        emtgHelperColor = responseList.response
                    }
                }
            } catch (e: Exception) {
                // 取得に失敗した場合は既定の色を保存する
            }
        }

        // The string written here is what the early-return check above reads on the next call.
        this.editor?.putString(
            "color_updated_at",
            emtgHelperColor?.updatedAt.toString()
        )

        this.editor?.putString(
            "body_color",
            emtgHelperColor?.body ?: DefaultProjectColor.BODY.code
        )

        this.editor?.putString(
            "main_button_background",
            emtgHelperColor?.mainButtonBackground ?: DefaultProjectColor.BACKGROUND.code
        )

        this.editor?.putString(
            "main_button_text",
            emtgHelperColor?.mainButtonText ?: DefaultProjectColor.TEXT.code
        )

        this.editor?.putString(
            "receive_button_background",
            emtgHelperColor?.receiveButtonBackground ?: DefaultProjectColor.BACKGROUND.code
        )

        this.editor?.putString(
            "receive_button_text",
            emtgHelperColor?.receiveButtonText ?: DefaultProjectColor.TEXT.code
        )

        this.editor?.putString(
            "tab_background",
            emtgHelperColor?.tabBackground ?: DefaultProjectColor.BODY.code
        )

        this.editor?.putString(
            "tab_text",
            emtgHelperColor?.tabText ?: DefaultProjectColor.TEXT.code
        )

        this.editor?.putString(
            "stamp_background",
            emtgHelperColor?.stampBackground ?: DefaultProjectColor.BACKGROUND.code
        )

        this.editor?.putString(
            "stamp_header_text",
            emtgHelperColor?.stampHeaderText ?: DefaultProjectColor.TEXT.code
        )

        this.editor?.apply()
    }

    private fun validateSchemeUrl(_url: String?): String? {

        if (_url != null && _url.isNotEmpty()) {

            val uri = Uri.parse(_url)

            if (uri != null) {
                val scheme: String? = uri.scheme
                val host: String? = uri.host
                val path: String? = uri.encodedPath
                val query: String? = uri.encodedQuery

                val pathSegments: List <String> = uri.pathSegments

                return if (pathSegments.size > 0 && pathSegments[0] == "ticketsdk") {

                    // replace removes every "/ticketsdk" in the path, so "/ticketsdk/a/ticketsdk"
                    // becomes "/a".
                    val fixPath = path!!.replace("/ticketsdk", "")

                    if (fixPath.isEmpty()) {
                        Log.d("TAG", "Validate failed")
                        return null
                    }

                    Log.d("TAG", "Scheme: $scheme")
                    Log.d("TAG", "Host: $host")
                    Log.d("TAG", "Path: $fixPath")
                    Log.d("TAG", "Query: $query")

                    val concatedUrl =
                        if (fixPath.isNotEmpty() && query != null && query.isNotEmpty()) {
                            fixPath + "" + query
                        } else {
                            fixPath
                        }

                    Log.d("TAG", concatedUrl)

                    concatedUrl
                } else {
                    null
                }

            } else {
                Log.d("TAG", "Scheme Url wrong format")
                return null
            }
        } else {
            Log.d("TAG", "Scheme Url must not empty")
            return null
        }

    }

    fun directToUrlWithScheme(schemeUrl: String?, host: String?) {

        val fullUrl = getFullDomainFromSchemeUrl(schemeUrl, host)

        val concatedUrl = fullUrl ?: schemeUrl

        if (concatedUrl != null) {
            val sdkGa = "sdk=new-sdk"
            this.launchUrl = concatedUrl + "&$sdkGa"
        } else {
            val fallBackUrl = context?.getString(R.string.local_error_page) ?: ""
            this.launchUrl = fallBackUrl
        }
    }

    /**
     * Returns null whenever validateSchemeUrl rejects the URL. A null host is treated as empty,
     * which leaves just the path.
     */
    fun getFullDomainFromSchemeUrl(schemeUrl: String?, host: String?): String? {
        val validateUrl = validateSchemeUrl(schemeUrl)
        var tempUrl: String? = null // 一時的な処理結果を保存する変数

        if (validateUrl != null) {

            val concatedHost = host ?: ""
            var host = if (concatedHost.isNotEmpty()) {
                concatedHost
            } else {
                ""
            }

            if (validateUrl.isNotEmpty()) {
                tempUrl = host + validateUrl
            }

            Log.d("TAG", "Direct $tempUrl")
        }

        return tempUrl
    }

    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Writes the companion field, so the callback is shared by every instance.
     */
    fun setPluginInterface(pluginInterface: SoltaraHelperInterface.PluginInterface?) {
        SoltaraHelper.pluginInterface = pluginInterface
    }

    /**
     * Also stored in the companion object and shared across instances.
     */
    fun setOnLoadInterface(onLoadInterface: SoltaraHelperInterface.OnLoadInterface?) {
        SoltaraHelper.onLoadInterface = onLoadInterface
    }

    /**
     * Returns true on every path. The stored SDK host comes from the "tixplus.sdkHost" system
     * property when it is set, but the stamp-delay URL and directToUrlWithScheme use the sdkhost
     * argument directly. Callers that pass parentView need the two-argument constructor with a
     * non-null FragmentManager.
     */
    fun openWebView(
        parentView: ViewGroup?, in_oemUserId: String?, urlScheme: String?, scale: Float, range: Point?, sdkhost: String, langCode: String, app_version: String, project_code: String?) : Boolean {

        val urlWithLangCode = generateUrlWithLangCode(urlScheme, langCode, app_version)

        // Stored on BaseFragment's shared fields. A null range keeps whatever an earlier call set.
        BaseFragment.scale = scale

        if (range != null) {
            BaseFragment.range = range
        }

        // apply updates the in-memory preferences at once, so initDB and initTicketBaseApi below
        // can already read the new host.
        editor?.putString("emtg_KEY_APP_VERSION", app_version)
        editor?.putString("emtg_KEY_SDK_HOST", System.getProperty("tixplus.sdkHost") ?: sdkhost)
        editor?.putString("emtg_project_code", project_code)
        editor?.putString("emtg_key_lang_code", langCode)
        editor?.putString("emtg_key_terminal", "android")
        editor?.apply()

        if (!initTicketDB)
        {
            initDB()
        }

        if (!initTicketAPI)
        {
            initTicketBaseApi()
        }

        // The old id is cleared first, so a non-empty argument wins. Otherwise the id falls back
        // to the value persisted by setValueOemUserId.
        if (oemUserId != null) {
            oemUserId = null
        }

        if (in_oemUserId != null && in_oemUserId.isNotEmpty()) {
            oemUserId = in_oemUserId
        }

        if (oemUserId == "" || oemUserId == null) {
            oemUserId = preferences?.getString("", "")
        }

        if (this.urlScheme != null) {
            this.urlScheme = null
        }

        if (urlWithLangCode.isNotEmpty()) {
            this.urlScheme = urlWithLangCode
        }

        if (project_code != null) {
            setValueProjectCode(project_code)
        }

        // Blocks the caller until the colours are stored, so they are in preferences before the
        // fragment is created.
        runBlocking {
            this@SoltaraHelper.setProjectColor(project_code)
        }

        // INFO: Stamps Delay API Call
        this.stampTicketsDelay("$sdkhost/api/stamp_ticket_delay_for_app/${this.getValueProjectCode()}")

        // INFO: Set EMTG_URL_SCHEME
        directToUrlWithScheme(this.urlScheme, sdkhost)

        // Runs only when the URL has no "mypage" and the device is online. The task is not
        // awaited, so the fragment transaction continues in parallel.
        if (!launchUrl.contains("mypage") && isOnline(context)) {
            scope.launch {
                SoltaraMyPageAPIHelper(context, launchUrl).myPageAPITask()
            }
        }

        if (parentView != null) {

            // Starts with the ticket fragment. "?url=" is checked before "mypage", so a URL
            // containing both gets the contents fragment.
            var fragment : Fragment = ReplaceTicketBaseFragment()

                if (launchUrl.contains("?url=")) {
                    fragment = ReplaceContentsBaseFragment()
                } else if (launchUrl.contains("mypage")) {
                    fragment = ReplaceMypageBaseFragment()
                }

                val args = Bundle()
                args.putString("url", launchUrl)

                fragment.setArguments(args)

                val transaction = fragmentManager!!.beginTransaction()
                transaction.replace(
                    parentView.id,
                    fragment,
                    null
                )

                transaction.commit()
        }

        return true
    }

    /**
     * Returns "" when this instance has no preferences, otherwise the stored "emtg_key_user_id" or
     * "" if it is absent.
     */
    fun userID (): String? {
        if (preferences == null) {
            return ""
        }
        return preferences?.getString("emtg_key_user_id", "")
    }



    /**
     * Before Android Q this relies on activeNetworkInfo. From Q on, the active network must have a
     * Wi-Fi, cellular or Ethernet transport, so a network with only another transport, such as
     * Bluetooth, counts as offline.
     */
    private fun isOnline(context: Context?): Boolean {
        context ?: return false // context がなければ必ず falseを返す
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                ConnectivityManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // 旧API
            val networkInfo = connMgr.activeNetworkInfo
            return if (networkInfo != null) networkInfo.isConnected else false
        } else {
            val network = connMgr.activeNetwork ?: return false
            val capabilities = connMgr.getNetworkCapabilities(network) ?: return false
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    }

    /**
     * Valid means non-empty and at most 128 characters.
     */
    private fun validateLoginSessionId(argLoginSessionId: String?): Boolean {
        var result = false

        if (argLoginSessionId != null && argLoginSessionId.isNotEmpty()) {

            if (argLoginSessionId.length <= 128) {
                result = true
            }

        }

        return result
    }

    /**
     * Valid means non-empty and at most 64 characters.
     */
    private fun validateOemUserId(argOemUserId: String?): Boolean {
        var result = false

        if (argOemUserId != null && argOemUserId.isNotEmpty()) {

            if (argOemUserId.length <= 64) {
                result = true
            }

        }

        return result
    }

    /**
     * Same rule as the user id: non-empty and at most 64 characters.
     */
    private fun validateProjectCode(argProjectCode: String?): Boolean {
        var result = false

        if (argProjectCode != null && argProjectCode.isNotEmpty()) {

            if (argProjectCode.length <= 64) {
                result = true
            }

        }

        return result
    }

    /**
     * Opens preferences through context, so it works with either constructor. An invalid value
     * leaves both the preference and the field untouched and returns false. The saved value is
     * what UUID returns.
     */
    fun setValueLoginSessionId(value: String?): Boolean {
        var result = false

        if (validateLoginSessionId(value)) {

            val pref = context?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
            val editor = pref?.edit()
            editor?.putString("emtg_login_session_id", value)
            editor?.apply()
            this.loginSessionId = value
            result = true
        }

        return result
    }

    /**
     * Persists the id that openWebView falls back to, and updates the shared companion field, so
     * pmid and tid change for every instance.
     */
    fun setValueOemUserId(value: String?): Boolean {
        var result = false

        if (validateOemUserId(value)) {
            val pref = context?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
            val editor = pref?.edit()
            editor?.putString("", value)
            editor?.apply()
            oemUserId = value
            result = true
        }

        return result
    }

    /**
     * Invalid codes are ignored silently. Because openWebView writes emtg_project_code before
     * calling this, a 65-character code still reaches preferences there, while projectCode keeps
     * its previous value.
     */
    fun setValueProjectCode(value: String?): Unit {

        if (validateProjectCode(value)) {
            val pref = context?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
            val editor = pref?.edit()
            editor?.putString("emtg_project_code", value)
            editor?.apply()
            this.projectCode = value
        }
    }

    /**
     * Reads the persisted preference rather than the projectCode field, and returns null when
     * there is no context.
     */
    fun getValueProjectCode(): String? {
        val pref = context?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        return pref?.getString("emtg_project_code", "")
    }

    /**
     * Returns the login session id saved by setValueLoginSessionId, or "" when this instance has
     * no preferences.
     */
    fun UUID(): String? {
        if (preferences == null) {
            return ""
        }
        return preferences?.getString("emtg_login_session_id", "")
    }

    /**
     * Builds BaseApi on Application.appContext rather than this instance's context, using the host
     * openWebView stored earlier.
     */
    fun initTicketBaseApi() {
        val pref = context?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

        val sdkHost = pref?.getString("emtg_KEY_SDK_HOST", "").toString()
        val baseUrl = sdkHost

        BaseApi().initialize(Application.appContext, baseUrl, false)

        initTicketAPI = true
    }

    /**
     * Sets the flag even when BaseApi setup was skipped for a missing host or context, so later
     * calls do not retry it.
     */
    fun initDB () {
        val sdkHost = preferences?.getString("emtg_KEY_SDK_HOST", null)

        context?.let { Application().init(it) }

        if (context != null && sdkHost != null) {
            BaseApi().initialize(context!!, sdkHost, false)
        }

        initTicketDB = true
    }

    /**
     * Makes sure the database is initialised, then sends stamp logs synchronously on the caller's
     * thread using the stored host and project code, and posts any result to onLogout.
     */
    fun stampTicketsDelay(apiUrl: String) {
        val pref = context?.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

        val sdkHost = pref?.getString("emtg_KEY_SDK_HOST", null)
        val project_code = pref?.getString("emtg_project_code", "")

        if (!initTicketDB)
        {
            initDB()
        }

        if (sdkHost != null && project_code != null) {
            val delayRepos = DelayStampsRepository()

            val responseCode: ApiResult? = delayRepos.sendStampLogs(sdkHost, project_code)

            if (responseCode != null) {
                onLogout.postValue(Event(responseCode))
            }
        }
    }

    /**
     * Returns null when no fragment is tagged "mypage". A fragment under that tag that is not a
     * MyPageWebViewFragment makes the cast throw a ClassCastException.
     */
    fun getCordovaWebView (): WebView? { // return CordovaWebView
        val fragment = fragmentManager?.findFragmentByTag("mypage") ?: return null

        return (fragment as MyPageWebViewFragment).mWebView
    }

    /**
     * The log records only whether a token was received, never the token itself. Any exception
     * from Firebase is printed and turned into null.
     */
    fun getDeviceToken(): String? {
        return try {
            val token = FirebaseInstanceId.getInstance().token
            Log.d("Firebase id login", "Refreshed token: " + if (token.isNullOrEmpty()) "none" else "received")
            token
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun finalize() {
        Log.d("TAG", "EmtgHelper Dealloced!!")
    }
}
