package graphics

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Drawable helpers: toBitmap draws a drawable at its intrinsic size (1x1 when it has none).
 */
object DrawableUtils {
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap =
        drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
}
