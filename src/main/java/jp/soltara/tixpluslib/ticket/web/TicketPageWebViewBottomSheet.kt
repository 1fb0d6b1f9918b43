/*
 * Shows a ticket web page in a bottom sheet and returns a result to the caller.
 * getDefaultArguments builds the page URL from values in shared preferences and an order number,
 * and subclasses choose the URL path and title resources. The WebViewClient updates the header
 * title and turns on the reload button each time a page finishes loading. postJsMessage listens
 * for the list-load action and stores its first parameter in resultIntent, then closes the sheet
 * with RESULT_OK. Any other message goes to the base sheet. Closing the sheet with the close
 * button returns RESULT_CANCELED.
 */
package jp.soltara.tixpluslib.ticket.web

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import jp.soltara.tixpluslib.CommonParam
import jp.soltara.tixpluslib.JsCallbackAny
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendToJs
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

abstract class TicketPageWebViewBottomSheet : WebViewBottomSheet() {
    /**
     * Filled by postJsMessage before sendResult hands it to setResult, so it holds data only after
     * a list-load message.
     */
    var resultIntent: Bundle = Bundle()

    fun getDefaultArguments(parent: FragmentActivity, orderNo: String, urlResId: Int, titleResId: Int): Bundle {
        val preferences =
            parent.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        val projectCode = preferences.getString("emtg_project_code", "").toString()
        val mcdHost = preferences.getString("emtg_KEY_SDK_HOST", "").toString()
        var userId = preferences.getString("emtg_key_user_id", "")
        var uuid= preferences.getString("emtg_login_session_id", "")
        var langCode = preferences.getString("emtg_key_lang_code", "")
        // The parts are joined with no separator, so each resource must carry its own slashes:
        // host "H", path "P" and project code "C" give "HPC?user_id=…". The query values are
        // inserted as stored, without encoding.
        val url = "$mcdHost${parent.getString(urlResId)}$projectCode?user_id=${userId}&uuid=${uuid}&lang_code=${langCode}&order_no=${orderNo}"
        return getDefaultArguments(url,parent.getString(titleResId))
    }

    abstract fun getDefaultArguments(parent: FragmentActivity, orderNo: String): Bundle?

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun isVariableHeaderTitle(): Boolean {
        return true
    }

    override fun onCloseButtonClick() {
        // The cancel result always carries distribution=false, so the caller can tell a manual
        // close from a completed load.
        setResult(Activity.RESULT_CANCELED, bundleOf("distribution" to false))
        dismiss()
    }

    override fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setHeaderTitle(view?.title)
                setReloadButton(true)
            }

            override fun shouldOverrideUrlLoading( view: WebView?, request: WebResourceRequest?): Boolean {
                // With a null request it returns false and the WebView loads the URL itself;
                // otherwise handleOverrideUrlLoading decides.
                return request?.let { handleOverrideUrlLoading(it.url.toString()) } ?: return false
            }
        }
    }

    @JavascriptInterface
    override fun postJsMessage(json: String) {
        var result: SendToJs? = null
        var callbackId: Int? = null
        try {
            val gson = this.jsonFormat
            // Malformed JSON throws here, and the catch leaves result null, so the message goes to
            // super.
            val receiveData: JsCallbackAny<CommonParam> = gson.decodeFromString(json)
            callbackId = receiveData.callbackId
            if (receiveData.callable.action == getString(R.string.callback_action_request_list_load)) {
                // Only the first parameter is used; an empty list throws and falls through to
                // super, and a null entry stores nothing but still closes the sheet.
                val res = receiveData.callable.params[0]
                res?.let {  resultIntent.putString(
                    getString(R.string.callback_result_request_list_load), Json.encodeToString(it),
                ) }
                // JavascriptInterface methods run off the UI thread, so dismissing is posted to
                // it; with no activity attached, the sheet stays open but JS is still answered.
                activity?.runOnUiThread { sendResult() }
                result = SendToJs(true, "")
            }
        } catch (e: Exception) {
            e.toString()
        }
        // Messages this sheet does not handle are passed on to the base sheet
        if (callbackId != null && result != null) {
            repostJson(callbackId, result)
        } else {
            super.postJsMessage(json)
        }
    }

    /**
     * Open so subclasses can change how the result is sent; it is always called on the UI thread.
     */
    open fun sendResult() {
        setResult(Activity.RESULT_OK,resultIntent)
        dismiss()
    }
}
