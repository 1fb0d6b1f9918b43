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

    /** Sets the bounds to the given width and the height that keeps the drawable's aspect ratio. */
    @JvmStatic
    fun setBoundsForWidth(drawable: Drawable, width: Int) {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        drawable.setBounds(0, 0, width, if (w > 0 && h > 0) (width.toLong() * h / w).toInt() else h.coerceAtLeast(0))
    }
}
