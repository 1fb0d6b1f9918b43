/*
 * Shows a ticket receive page and turns navigation to fixed app URIs into a result. Agree URIs
 * from the easy and number download flows return RESULT_OK with force_receive. The ticketListLoad
 * URI returns RESULT_OK with receiveTicketByNumber. Reject URIs go through the close path with
 * RESULT_CANCELED, and the sheet is dismissed in each of these cases.
 */
package jp.soltara.tixpluslib.ticket.web

import android.app.Activity
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras

class ReceiveTicketWebViewBottomSheet : WebViewBottomSheet() {

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun handleOverrideUrlLoading(url: String): Boolean {
        if (super.handleOverrideUrlLoading(url)) {
            return true
        }

        // The reject and unmatched branches return from the whole method, so only the three result
        // bundles reach setResult below.
        val receiveResultBundle = when {
            url.startsWith("emtgticketapp://easy_download/agree/") -> {
                bundleOf("force_receive" to true)
            }

            url.startsWith("emtgticketapp://easy_download/reject/") -> {
                onCloseButtonClick()
                return true
            }

            // Uses a different scheme from the other prefixes and matches by prefix, so a query
            // after ticketListLoad still counts.
            url.startsWith("tixsdkschme://ticketListLoad") -> {
                bundleOf("receiveTicketByNumber" to true)
            }

            url.startsWith("emtgticketapp://number_download/agree/") -> {
                bundleOf("force_receive" to true)
            }

            url.startsWith("emtgticketapp://number_download/reject/") -> {
                onCloseButtonClick()
                return true
            }

            else -> {
                return false
            }
        }

        setResult(Activity.RESULT_OK, receiveResultBundle)
        dismiss()

        return true
    }

    /**
     * Also reached from the reject URIs, so a rejection and the close button give the same result.
     */
    override fun onCloseButtonClick() {
        setResult(Activity.RESULT_CANCELED, bundleOf("receiveTicketWebClose" to ""))
        dismiss()
    }

    override fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                var result = false
                if (request != null) {
                    // Sends every non-null request through the prefix checks; a false result lets
                    // the WebView load the URL itself.
                    result = handleOverrideUrlLoading(request.url.toString())
                }
                return result
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
            }
        }
    }
}
