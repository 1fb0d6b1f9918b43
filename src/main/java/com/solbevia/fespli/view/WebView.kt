/*
 * A platform WebView subclass built with no default style attribute or style resource.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet

class WebView(context: Context, attrs: AttributeSet?) : android.webkit.WebView(context, attrs, 0, 0) {

    companion object {}
}
