package ticket

import android.content.Context
import android.widget.TextView
import com.solbevia.fespli.model.Colors
import util.ViewUtils

/** The theme's primary text colour; black when the theme lacks it. */
fun Colors.Companion.textColor(context: Context): Int =
    ViewUtils.findColor(context, "textColorPrimary") ?: 0xFF000000.toInt()

/** Primary text, as for a title or a quantity; a colour the theme lacks leaves the view as it is. */
fun TextView.applyPrimaryTextStyle() {
    ViewUtils.findColor(context, "textColorPrimary")?.let { setTextColor(it) }
}

/** Secondary text, as for a time, a subtitle or a reference number. */
fun TextView.applySecondaryTextStyle() {
    ViewUtils.findColor(context, "textColorSecondary")?.let { setTextColor(it) }
}
