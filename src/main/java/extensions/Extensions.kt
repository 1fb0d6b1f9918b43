@file:JvmName("Extensions")

package extensions

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.widget.TextView
import com.quarizo.fes.R
import com.solbevia.fespli.model.Colors
import util.ViewUtils

/** The background of a card on a grouped list: the tenant's colour of that name, else the resource. */
fun Colors.Companion.resolveColor(context: Context): Int =
    ViewUtils.findColor(context, "secondaryGroupedBackground") ?: ViewUtils.getColor(context, R.color.secondaryGroupedBackground)

/** Titles are bold. */
fun TextView.applyFont() {
    setTypeface(typeface, Typeface.BOLD)
}

/** Adds name to the introductions already shown (the set AppState.getDisplayedIntroductions reads). */
fun SharedPreferences.markShown(name: String) {
    val shown = getStringSet("displayed_introductions", emptySet()).orEmpty() + name
    edit().putStringSet("displayed_introductions", shown).apply()
}
