package text

import android.widget.TextView
import util.ViewUtils

/** Styling shared by text views that show remote-themed content. */
object TextViewUtils {
    /** Gives the text the theme's "textColorPrimary" colour when the theme sets one. */
    @JvmStatic
    fun styleText(textView: TextView) {
        ViewUtils.findColor(textView.context, "textColorPrimary")?.let { textView.setTextColor(it) }
    }
}
