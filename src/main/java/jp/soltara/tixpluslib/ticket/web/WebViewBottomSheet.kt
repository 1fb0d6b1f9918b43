/*
 * Hosts a web page in a bottom sheet and links it to the app. The page calls postJsMessage with a
 * JSON request; it is dispatched by action name to a handler that reads or writes the shared
 * preferences file, and the reply is sent back by running a JavaScript function through
 * repostJson. handleOverrideUrlLoading filters navigation: it can close the sheet with a logout
 * result, open a link with an ACTION_VIEW intent, or add or remove the bridge by host. Results
 * reach the host through fragment results under FRAGMENT_RESULT_KEY, posted on the main looper,
 * and every handler relies on the views set up in onViewCreated.
 */
package jp.soltara.tixpluslib.ticket.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.iid.FirebaseInstanceId
import jp.soltara.tixpluslib.JsCallback
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendToJs
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * bottomSheetState is applied to the behavior in initBottomSheet; subclasses change behavior
 * through the open hooks postJsMessage, createWebViewClient, handleOverrideUrlLoading,
 * isVariableHeaderTitle and onCloseButtonClick.
 */
open class WebViewBottomSheet(
    private val bottomSheetState: Int = BottomSheetBehavior.STATE_EXPANDED
) : BaseBottomSheet() {
    val jsonFormat = Json { ignoreUnknownKeys = true }

    private lateinit var mWebView: WebView
    private lateinit var mHeaderTitle: TextView
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Stays null until initReloadButton is called; until then setReloadButton does nothing.
     */
    private var reloadButton: ImageButton? = null

    /**
     * Set only by show when the sheet is actually shown, and checked by setResultListener.
     */
    private var isShowing = false

    companion object {
        const val FRAGMENT_RESULT_KEY = "webViewModal"
        const val TAG = "ModalBottomSheet"
        const val RESULT_ARG_STATUS = "result"
        const val RESULT_ARG_LOGOUT = "web_view_logout"
        const val ARG_URL = "url"
        const val ARG_HEADER_TITLE = "headerTitle"
        /**
         * A URL containing either substring is handed to startBrowser instead of loading in the
         * WebView.
         */
        const val PATTERN_EXTERNAL_LINK_FLAG = "_nb_=1"
        const val PATTERN_EXTERNAL_LINK_FLAG2 = "_normalbrowse_=1"
    }

    /**
     * JSからのメッセージを処理し、結果をJSへ返す
     */
    @JavascriptInterface
    open fun postJsMessage(json: String) {
        // A malformed request makes decodeFromString throw, and it is not caught here, so no reply
        // is sent; callbackId is echoed back so the page can match the reply to its request.
        val callback: JsCallback = Json.decodeFromString(json)
        val callbackId = callback.callbackId
        val sendToJs: SendToJs = when (callback.callable.action) {
            "setLoginSessionId" -> { // ログインセッションIDセット
                // The first param is cast to String, so a missing or non-string value throws
                // before any reply.
                setLoginSessionId(callback.callable.params[0] as String)
                SendToJs(true, "")
            }
            "setOemUserId" -> { // OEMユーザーIDセット
                setOemUserId(callback.callable.params[0] as String)
                SendToJs(true, "")
            }
            "setAppKeys" -> { // emtg key群配置
                // setAppKeys returns false only for an empty list, and that Boolean becomes the
                // reply's success flag.
                val result: Boolean = setAppKeys(callback.callable.params)
                SendToJs(result, "")
            }
            "getAppKeys" -> { // emtg key群取得
                getAppKeys()
            }
            "getAppAid" -> { // emtg key aid取得
                getAppAid()
            }
            "getAppUid" -> { // emtg key uid取得
                getAppUid()
            }
            "getDeviceToken" -> { // デバイストークン取得
                getDeviceToken()
            }
            "getLanguageCode" -> { // 言語コード取得
                getLanguageCode()
            }
            // The action is matched against a string resource value, not a literal; the title
            // change is posted to the main thread, so the true reply can be sent before the title
            // has changed.
            getString(R.string.callback_action_set_page_title) -> { // タイトル変更
                mHandler.post { setHeaderTitle(callback.callable.params[0] as String) }
                SendToJs(true, "")
            }
            else -> {
                // Unknown actions get a failure reply with an empty message.
                SendToJs(false,"")
            }
        }
        // Every branch that completes reaches this call, so each request gets exactly one reply.
        repostJson(callbackId, sendToJs)
    }

    /**
     * Ignored unless show has already started the sheet.
     */
    fun setResultListener(listener: (String, Bundle) -> Unit) {
        if (isShowing) {
            setFragmentResultListener(FRAGMENT_RESULT_KEY, listener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_web_view_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetBehavior = this.bottomSheetBehavior
        initHeaderItems(view)
        initBottomSheet(view, bottomSheetBehavior)
        // Runs last because it loads the page and installs the bridge, whose handlers use the
        // header set up above.
        initWebView(view)
    }

    open fun isVariableHeaderTitle(): Boolean = false

    open fun onCloseButtonClick() {
        setResult(Activity.RESULT_CANCELED, null)
        dismiss()
    }

    private fun initHeaderItems(view: View) {
        view.findViewById<ConstraintLayout>(R.id.navigation_main_layout)
            .setBackgroundColor(util.getColorByResources(R.color.transparent_white_tix))

        view.findViewById<ImageButton>(R.id.close_button).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onCloseButtonClick()
            }
        }
        mHeaderTitle = view.findViewById(R.id.header_title)
        // When the title is variable, the header stays empty until the page calls setHeaderTitle.
        if (!isVariableHeaderTitle()) {
            mHeaderTitle.text = defaultHeaderTitle
        }
    }

    override fun initBottomSheet(view: View, behavior: BottomSheetBehavior<FrameLayout>?) {
        // Example: a 2000 px window with halfExpandedRatio 0.8 gives a peekHeight of 1600 px.
        val windowHeight: Int = util.getWindowHeight()

        behavior?.apply {
            state = bottomSheetState

            //ハーフモーダルの高さ設定
            halfExpandedRatio = 0.8F
            peekHeight = (windowHeight * halfExpandedRatio).toInt()
        }

        arguments?.let {
            val frameLayout: ViewGroup = view.findViewById<ViewGroup>(R.id.web_view_root)
            // A flag of 0, or no flag, picks the _0 dimension; any other value picks _1. The web
            // view root becomes the window height minus that dimension, e.g. 2000 − 120 = 1880 px.
            val deviceSizeFlag = it.getInt("deviceSizeFlag", 0)
            val navigationBarHeightId = if (deviceSizeFlag == 0) {
                R.dimen.ticket_navigation_bar_height_0
            } else {
                R.dimen.ticket_navigation_bar_height_1
            }
            frameLayout.layoutParams.apply {
                height = windowHeight -
                        resources.getDimension(navigationBarHeightId).toInt()
                // Reassigning layoutParams makes the view request a new layout with the new
                // height.
                frameLayout.layoutParams = this
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initializeJavascriptInterface() {
        // The page's script reaches postJsMessage through this name; handleOverrideUrlLoading
        // removes it and adds it back under the same name.
        mWebView.addJavascriptInterface(this, "androidCallbackHandler")
    }

    /**
     * 画面遷移
     */
    private fun startBrowser(targetUrl: String, isExternalLink: Boolean) {
        // An empty URL is ignored.
        if (targetUrl.isEmpty()) {
            return
        }
        // The intent is started only when isExternalLink is false, which is the value
        // handleOverrideUrlLoading always passes.
        if (!isExternalLink) {
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
            startActivity(intent)
        }
    }

    private fun initWebView(view: View) {
        // Remote debugging only in a debuggable build of the app.
        if ((view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) WebView.setWebContentsDebuggingEnabled(true)
        mWebView = view.findViewById(R.id.web_view)
        mWebView.apply {
            // The cache, including its disk part, is cleared each time the view is created.
            clearCache(true)
            webViewClient = createWebViewClient()
        }
        javaScriptEnabled()
        arguments?.let {
            val loadUrl = it.getString(ARG_URL).toString()
            // With isHTMLString set, ARG_URL holds HTML markup, which is loaded with no base URL.
            if (it.getBoolean("isHTMLString", false)) {
                mWebView.loadDataWithBaseURL(null, loadUrl, "text/html", "UTF8", null)
            } else {
                mWebView.loadUrl(loadUrl)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun javaScriptEnabled() {
        mWebView.settings.javaScriptEnabled = true
        initializeJavascriptInterface()
    }

    /**
     * webViewClient生成
     */
    open fun createWebViewClient(): WebViewClient = object: WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request returns false, so the WebView loads it itself.
            return request?.let {
                val url = it.url.toString()
                handleOverrideUrlLoading(url)
            } ?: false
        }
    }

    open fun handleOverrideUrlLoading(url: String): Boolean {
        when {
            url.contains("tixsdkschme://evictWeb/") -> {
                webViewLogoutAction()
                return true
            }
            url.contains(PATTERN_EXTERNAL_LINK_FLAG) || url.contains(PATTERN_EXTERNAL_LINK_FLAG2) -> {
                startBrowser(url, false)
                return true
            }
            // Only the SDK host's pages get the bridge: a link to another site loads its page without it, and a link
            // back to the SDK's pages brings it back (a change takes effect with the page that the link loads).
            url.startsWith("http") -> if (Uri.parse(url).host == Uri.parse(preferences.getString("emtg_KEY_SDK_HOST", "").toString()).host) {
                initializeJavascriptInterface()
            } else {
                mWebView.removeJavascriptInterface("androidCallbackHandler")
            }
            url.contains("privilege") -> {
            }
            url.contains("memocolle") -> {
            }
            else -> {
                return false
            }
        }
        // http URLs, and the privilege or memocolle URLs (which only reach those branches when
        // they don't start with http), land here and return false, so the WebView loads them
        // itself.
        return false
    }

    private fun webViewLogoutAction() {
        // The logout result carries RESULT_OK plus web_view_logout set to true.
        val intent = bundleOf(
            RESULT_ARG_LOGOUT to true
        )
        setResult(Activity.RESULT_OK, intent)
        dismiss()
    }

    fun setResult(result: Int, bundle: Bundle?) {
        // The status goes under RESULT_ARG_STATUS, and bundle's keys are merged over it, so a
        // "result" key in bundle replaces the status.
        val intent = bundleOf(
            RESULT_ARG_STATUS to result
        )
        bundle?.let {
            intent.putAll(bundle)
        }
        // Posted, so callers that dismiss right after calling this run dismiss before the result
        // is delivered.
        mHandler.post {
            setFragmentResult(FRAGMENT_RESULT_KEY, intent)
        }
    }

    fun repostJson(callbackId: Int, sendToJs: SendToJs) {
        val json: String = Json.encodeToString(SendToJs.serializer(), sendToJs)
        // JSの文字列リテラルとして安全に埋め込むためにエスケープする
        val escapedJson = json.replace("\\", "\\\\").replace("'", "\\'")
        mHandler.post {
            // Both arguments are wrapped in single quotes; e.g. callbackId 7 becomes
            // receiveResultFromCallbackHandlerPostMessage('7','{…}'), a function the page must
            // define globally.
            mWebView.loadUrl(
                "javascript:receiveResultFromCallbackHandlerPostMessage('${callbackId}','${escapedJson}');"
            )
        }
    }

    private fun getAppKeys(): SendToJs {
        val prefs: SharedPreferences = preferences
        // A missing or empty user id fails the request; the other three default to "", so they can
        // show up as empty slots, e.g. "u1,p1,,t1".
        val userId = prefs.getString("emtg_key_user_id", null)
        val projectCode = prefs.getString("emtg_project_code", "")
        val languageCode = prefs.getString("emtg_key_lang_code", "")
        val terminal = prefs.getString("emtg_key_terminal", "")
        return if (userId.isNullOrEmpty()) {
            SendToJs(false, "Get App Keys failed")
        } else {
            SendToJs(true, "$userId,$projectCode,$languageCode,$terminal")
        }
    }

    private fun getAppAid(): SendToJs {
        // When the key is absent, the default "-" is returned as a successful value.
        val aSessionId: String? = preferences.getString("APP-AID", "-")
        return if (aSessionId == null) {
            SendToJs(false, "App Aid is null")
        } else {
            SendToJs(true, aSessionId)
        }
    }

    private fun getAppUid(): SendToJs {
        val uSessionId: String? = preferences.getString("APP-UID", "-")
        return if (uSessionId == null) {
            SendToJs(false, "App Uid is null")
        } else {
            SendToJs(true, uSessionId)
        }
    }

    private fun getDeviceToken(): SendToJs {
        // The stored token is used first; the Firebase token is only a fallback, and it is not
        // written back to preferences.
        val deviceToken =
            preferences.getString("emtg_device_token", "")
        return if (deviceToken.isNullOrEmpty()) {
            val newDeviceToken = FirebaseInstanceId.getInstance().token
            if (newDeviceToken.isNullOrEmpty()) {
                SendToJs(false, "Device token is null")
            } else {
                SendToJs(true, newDeviceToken)
            }
        } else {
            SendToJs(true, deviceToken)
        }
    }

    private fun getLanguageCode(): SendToJs {
        val languageCode: String? =
            preferences.getString("emtg_key_lang_code", null)
        // Both a missing key (null default) and an empty value give a failure reply.
        return if (languageCode.isNullOrEmpty()) {
            SendToJs(false, "Language code is null")
        } else {
            SendToJs(true, languageCode)
        }
    }

    @SuppressLint("CommitPrefEdits")
    fun setAppKeys(appKeys: List<String>): Boolean {
        val editor = preferences.edit()
        // The list needs at least five items; index 3 goes to the same login session key that
        // setLoginSessionId writes.
        if (appKeys.isEmpty()) {
            return false
        }
        editor.putString("emtg_key_user_id", appKeys[0])
        editor.putString("emtg_project_code", appKeys[1])
        editor.putString("emtg_key_lang_code", appKeys[2])
        editor.putString("emtg_login_session_id", appKeys[3])
        editor.putString("emtg_key_terminal", appKeys[4])
        // apply writes asynchronously, so the reply can be sent before the values reach disk.
        editor.apply()
        return true
    }

    private fun setLoginSessionId(session: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("emtg_login_session_id", session)
        editor.apply()
    }

    private fun setOemUserId(userId: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString("emtg_oem_user_id", userId)
        editor.apply()
    }

    /**
     * Looked up on each access; requireActivity throws if the fragment is not attached.
     */
    private val preferences: SharedPreferences
        get() = requireActivity().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

    open fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun show(manager: FragmentManager) {
        // The sheet is shown, and isShowing set, only when BaseBottomSheet.reserveCreate() returns
        // true; otherwise the call does nothing.
        if (BaseBottomSheet.reserveCreate()) {
            isShowing = true
            show(manager, TAG)
        }
    }

    /**
     * リロードボタンの表示を設定
     *
     * @param isShow true: 表示する false: 非表示
     */
    fun setReloadButton(isShow: Boolean) {
        reloadButton?.apply {
            visibility = if (isShow) {
                View.VISIBLE
            } else {
                // INVISIBLE keeps the button's layout space, so the header does not shift.
                View.INVISIBLE
            }
        }
    }

    fun initReloadButton(view: View) {
        reloadButton = view.findViewById(R.id.reload_button)
        // A click hides the button, clears the cache and reloads the current page.
        reloadButton?.setOnClickListener {
            setReloadButton(false)
            mWebView.clearCache(true)
            mWebView.reload()
        }
    }

    /**
     * Builds the arguments read by initWebView and defaultHeaderTitle; isHTMLString and
     * deviceSizeFlag are left out, so they default to false and 0.
     */
    fun getDefaultArguments(url: String, title: String): Bundle =
        bundleOf(
                ARG_URL to url,
                ARG_HEADER_TITLE to title
        )

    /**
     * Empty when there are no arguments or no title in them.
     */
    private val defaultHeaderTitle: String
        get() = arguments?.getString(ARG_HEADER_TITLE) ?: ""

    /**
     * ヘッダータイトルのセッター
     * タイトルが表示中のURLと同じ場合はデフォルトのタイトルを表示
     */
    fun setHeaderTitle(title: String?) {
        var headerTitle = title
        // Example: if the page sends its own URL as the title, the default title is shown; a null
        // title falls back in the same way.
        if (mWebView.url == title) {
            headerTitle = null
        }
        mHeaderTitle.text = headerTitle ?: defaultHeaderTitle
    }
}
