package app.style

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.model.Colors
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

    /** Primary text, as for a title or a value. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        ViewUtils.findColor(textView.context, "textColorPrimary")?.let { textView.setTextColor(it) }
    }

    /** Secondary text, as for the label in front of a value. */
    @JvmStatic
    fun applyLabelStyle(textView: TextView) = styleTextView(textView)

    /** A block of text on the block background: primary text. */
    @JvmStatic
    fun applyBlockStyle(textView: TextView) = applyTextStyle(textView)

    /** The background of a block inside a grouped page; transparent when the theme lacks it. */
    @JvmStatic
    fun getBackgroundColor(colors: Colors.Companion, context: Context): Int =
        ViewUtils.findColor(context, "secondaryGroupedBackground") ?: 0
}
