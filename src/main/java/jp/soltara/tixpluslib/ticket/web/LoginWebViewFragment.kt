package jp.soltara.tixpluslib.ticket.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The SDK's login page: a web view on the page given as the "url" argument (the Replace*BaseFragments
 * show it when no login is cached; FragmentUtil.openLoginWebView after a logout).
 */
class LoginWebViewFragment : Fragment() {
    var mWebView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = TixWebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        arguments?.getString("url")?.takeIf { it.isNotEmpty() && it != "null" }?.let { webView.loadUrl(it) }
        mWebView = webView
        return webView
    }

    override fun onDestroyView() {
        mWebView = null
        super.onDestroyView()
    }
}
