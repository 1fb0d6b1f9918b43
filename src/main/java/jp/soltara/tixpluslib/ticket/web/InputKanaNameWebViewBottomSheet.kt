/*
 * Shows the kana name input page and ends it when the page navigates to one of two app URIs. The
 * update URI returns RESULT_OK with name_kana_update set to true. The afterwords URI and the close
 * button both return RESULT_CANCELED. Each of these paths dismisses the sheet.
 */
package jp.soltara.tixpluslib.ticket.web

import android.app.Activity
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras

class InputKanaNameWebViewBottomSheet : WebViewBottomSheet() {
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun handleOverrideUrlLoading(url: String): Boolean {
        if (super.handleOverrideUrlLoading(url)) {
            return true
        }

        // Matched by prefix, so any path or query after the trailing slash is still accepted.
        if (url.startsWith("emtgticketapp://profile/name_kana/update/")) {
            setResult(Activity.RESULT_OK, bundleOf("name_kana_update" to true))
            dismiss()
            return true
        } else if (url.startsWith("emtgticketapp://profile/name_kana/afterwords/")) {
            onCloseButtonClick()
            return true
        }

        return false
    }

    /**
     * Sends an empty inputKanaName value along with the cancel result.
     */
    override fun onCloseButtonClick() {
        setResult(Activity.RESULT_CANCELED, bundleOf("inputKanaName" to ""))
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
                    // A null request returns false and leaves the load to the WebView.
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
