package app.style

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import styling.applyRefreshColors
import util.ViewUtils

/** The theme colours of a plain list page; a colour the theme lacks leaves the view as it is. */
object StyleUtils {
    /** The page behind the list in the grouped background colour. */
    @JvmStatic
    fun styleRootView(view: View) {
        ViewUtils.findColor(view.context, "groupedBackground")?.let { view.setBackgroundColor(it) }
    }

    @JvmStatic
    fun styleSwipeRefreshLayout(layout: SwipeRefreshLayout) = applyRefreshColors(layout)

    /** Secondary text, as for an empty-list message. */
    @JvmStatic
    fun styleTextView(textView: TextView) {
        ViewUtils.findColor(textView.context, "textColorSecondary")?.let { textView.setTextColor(it) }
    }
}
