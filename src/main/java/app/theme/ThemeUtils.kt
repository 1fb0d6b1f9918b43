package app.theme

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quarizo.fes.R
import com.solbevia.fespli.model.Colors
import util.ViewUtils

object ThemeUtils {

    /**
     * Pads the view by the system bars (status bar above, navigation bar below), on top of the
     * padding it has from its layout, whenever the window insets change.
     */
    @JvmStatic
    fun applyInsets(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Secondary text (messages under a list): the tenant's colour of that name, else the resource. */
    @JvmStatic
    fun colorFor(colors: Colors.Companion, context: Context): Int =
        ViewUtils.findColor(context, "textColorSecondary") ?: ViewUtils.getColor(context, R.color.textColorSecondary)
}

/** ThemeUtils.applyInsets, called on the view. */
fun View.applyInsets() = ThemeUtils.applyInsets(this)
