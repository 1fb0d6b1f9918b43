/*
 * Runs the ticket distribution page and gathers its outcome from two sources before returning a
 * result. A redirect to the hook URI fills resultIntent from its query and path, and a
 * ticketDistributed message from page JavaScript adds the distributed tickets. Each source sets
 * its own flag, and sendResult passes through only once both flags are set, in either order. URLs
 * are first offered to the parent class, and JavaScript messages other than ticketDistributed are
 * passed on to it.
 */
package jp.soltara.tixpluslib.ticket.web

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import jp.soltara.tixpluslib.DistributedTickets
import jp.soltara.tixpluslib.JsCallbackAny
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendToJs
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DistributionWebViewBottomSheet : TicketPageWebViewBottomSheet() {

    /**
     * Set in onViewCreated and read by handleOverrideUrlLoading, so a URL check made before the
     * view exists would throw.
     */
    private lateinit var FOOK_DISTRIBUTE: String

    // 配券JS処理・リダイレクトUrl処理の2つできた場合は終了処理を行いたい
    private var addCallbackParam: Boolean = false
    private var addRedirectParam: Boolean = false

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    /**
     * Fills the shared arguments with the distribution page URL and the modal title resources.
     */
    override fun getDefaultArguments(parent: FragmentActivity, orderNo: String): Bundle {
        return this.getDefaultArguments(
            parent,
            orderNo,
            R.string.ticket_distribution_url,
            R.string.ticket_distribution_modal_title
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FOOK_DISTRIBUTE = getString(R.string.emtg_uri, getString(R.string.hook_distribute))

        initReloadButton(view)
    }

    /**
     * Any URL with the hook's scheme is consumed, so the WebView never loads it; only a URL whose
     * host also matches is read as a result.
     */
    override fun handleOverrideUrlLoading(url: String): Boolean {
        if (super.handleOverrideUrlLoading(url)) {
            return true
        }

        val hookBaseUrl: Uri = Uri.parse(FOOK_DISTRIBUTE)
        val hookBaseScheme = hookBaseUrl.scheme
        val hookBaseHost = hookBaseUrl.host
        val overrideUrl: Uri = Uri.parse(url)
        val overrideScheme = overrideUrl.scheme
        val overrideHost = overrideUrl.host

        if (hookBaseScheme == overrideScheme) {
            if (hookBaseHost == overrideHost) {
                // Copies the subject, text and tkid query values when they are present; all other
                // keys are ignored.
                overrideUrl.queryParameterNames.forEach { queryKey ->
                    if (queryKey == "subject") {
                        resultIntent.putString(
                            "subject",
                            overrideUrl.getQueryParameter("subject")
                        )
                    }

                    if (queryKey == INTENT_PARAM_MESSAGE) {
                        resultIntent.putString(
                            INTENT_PARAM_MESSAGE,
                            overrideUrl.getQueryParameter(INTENT_PARAM_MESSAGE)
                        )
                    }

                    if (queryKey == "tkid") {
                        resultIntent.putString(
                            "tkid",
                            overrideUrl.getQueryParameter("tkid")
                        )
                    }
                }

                // A matching path suffix overwrites any text query value. For example, a path of
                // /send_line/abc gives text "/abc" and selected "line". A path that matches none
                // of the three prefixes leaves selected unset.
                val urlPath = overrideUrl.path ?: ""
                if (urlPath.startsWith("/send_mail")) {
                    resultIntent.putString(
                        INTENT_PARAM_MESSAGE,
                        urlPath.substring("/send_mail".length)
                    )
                    resultIntent.putString(
                        INTENT_PARAM_SELECTED,
                        INTENT_VALUE_SELECTED_MAIL
                    )
                } else if (urlPath.startsWith("/send_line")) {
                    resultIntent.putString(
                        INTENT_PARAM_MESSAGE,
                        urlPath.substring("/send_line".length)
                    )
                    resultIntent.putString(
                        INTENT_PARAM_SELECTED,
                        INTENT_VALUE_SELECTED_LINE
                    )
                } else if (urlPath.startsWith("/send_qr")) {
                    resultIntent.putString(
                        INTENT_PARAM_MESSAGE,
                        urlPath.substring("/send_qr".length)
                    )
                    resultIntent.putString(
                        INTENT_PARAM_SELECTED,
                        INTENT_VALUE_SELECTED_QR
                    )
                }

                // This flag is set even when no prefix matched, so any hook redirect counts as the
                // redirect half of the result.
                addRedirectParam = true
                sendResult()
            }

            return true
        }

        return false
    }

    /**
     * Holds back the parent's result until both the redirect and the JavaScript callback have
     * arrived.
     */
    override fun sendResult() {
        if (addRedirectParam && addCallbackParam) {
            super.sendResult()
        }
    }

    //=======================================
    // javascriptからの配券完了通知
    //=======================================

    @JavascriptInterface
    override fun postJsMessage(json: String) {
        var callbackId: Int? = null
        var sendToJs: SendToJs? = null
        // jsonを取得し、commandを判断
        try {
            val format = jsonFormat

            // A decode failure or an empty params list is caught below and leaves sendToJs null,
            // so the raw message goes to the parent.
            val result = format.decodeFromString<JsCallbackAny<DistributedTickets>>(json)

            callbackId = result.callbackId

            if (result.callable.action == "ticketDistributed") {
                val distributed = result.callable.params[0] as DistributedTickets?
                Handler(Looper.getMainLooper()).post {
                    distributed?.let {
                        // チケット配券状況
                        resultIntent.putString(
                            INTENT_PARAM_DISTRIBUTED_TICKETS,
                            Json.encodeToString(it)
                        )
                    }
                    addCallbackParam = true
                    sendResult()
                }

                // The page gets result true at once, before the posted update has run.
                sendToJs = SendToJs(
                    result = true,
                    returnStr = ""
                )
            }
        } catch (e: Exception) {
            e.toString()
        }

        // Only a handled ticketDistributed message is answered here with its callback id.
        if (callbackId != null && sendToJs != null) {
            repostJson(callbackId, sendToJs)
        } else {
            super.postJsMessage(json)
        }
    }

    /**
     * These are the bundle keys and the selected values written to resultIntent.
     */
    companion object {
        const val INTENT_PARAM_MESSAGE = "text"
        const val INTENT_PARAM_SELECTED = "selected"
        const val INTENT_PARAM_DISTRIBUTED_TICKETS = "distributedTickets"
        const val INTENT_VALUE_SELECTED_MAIL = "mail"
        const val INTENT_VALUE_SELECTED_LINE = "line"
        const val INTENT_VALUE_SELECTED_QR = "qr"
    }
}
