package li

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import util.ViewUtils

/** The coin balance in the toolbar: the coin_icon drawable (where there is one) and the count beside it. */
class CoinCountView(context: Context) : LinearLayout(context) {
    val countText: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        ViewUtils.findDrawable(context, "coin_icon")?.let { icon ->
            addView(ImageView(context).apply { setImageDrawable(icon) })
        }
        ViewUtils.findColor(context, "navigationBarTint")?.let { countText.setTextColor(it) }
        addView(countText)
    }
}
