@file:JvmName("ColorExtensions")

package theme

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.quarizo.fes.R
import com.solbevia.fespli.model.Colors
import util.ViewUtils

/** What an icon shows until its image is set: a plain fill in the tenant's "quaternaryFill" colour, else the resource. */
fun Colors.Companion.getPlaceholder(context: Context): Drawable =
    ColorDrawable(ViewUtils.findColor(context, "quaternaryFill") ?: ViewUtils.getColor(context, R.color.quaternaryFill))
