/*
 * A WebView that keeps the back key to itself. On key-up it steps back through page history when
 * it can. The key is consumed in every case, so the back press never closes the screen that holds
 * the view.
 */
package jp.soltara.tixpluslib.ticket.web

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebView

class TixWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP && canGoBack())
                goBack()

            // True is returned for both down and up, even with no history, so super and the host
            // never see back.
            return true
        }

        return super.dispatchKeyEvent(event)
    }
}
