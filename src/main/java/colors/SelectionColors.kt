package colors

import android.content.Context
import com.quarizo.fes.R
import com.solbevia.fespli.model.Colors
import util.ViewUtils

// Colours of selectable items (button groups): the tenant's colour of that name when it sets one,
// else the app's resource colour.

/** A selected item: the primary colour. */
fun Colors.Companion.getSelectedColor(context: Context): Int =
    ViewUtils.findColor(context, "colorPrimary") ?: ViewUtils.getColor(context, R.color.colorPrimary)

/** An item that is not selected: the tertiary text colour. */
fun Colors.Companion.getUnselectedColor(context: Context): Int =
    ViewUtils.findColor(context, "textColorTertiary") ?: ViewUtils.getColor(context, R.color.textColorTertiary)
