package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min

/**
 * Fits a loaded ticket or thumbnail image into its view's size over a background: the drawable
 * given (tinted with backColor when there is one) fills the view, the image is scaled into it by
 * scaleType and centred.
 */
class CropTransformation {
    companion object {
        enum class ScaleType {
            /** The whole image shows; the background fills what it leaves. */
            FIT_CENTER,

            /** The image fills the view; what overflows is cut. */
            CENTER_CROP
        }
    }

    fun transform(source: Bitmap, backgroundResId: Int, scaleType: ScaleType, width: Int, height: Int, context: Context, backColor: Int?): Bitmap {
        if (width <= 0 || height <= 0) return source
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        ContextCompat.getDrawable(context, backgroundResId)?.mutate()?.let { background ->
            background.setBounds(0, 0, width, height)
            backColor?.let { background.setTint(it); background.setTintMode(PorterDuff.Mode.SRC_IN) }
            background.draw(canvas)
        }
        val scaleX = width.toFloat() / source.width
        val scaleY = height.toFloat() / source.height
        val scale = if (scaleType == ScaleType.FIT_CENTER) min(scaleX, scaleY) else max(scaleX, scaleY)
        val drawnWidth = source.width * scale
        val drawnHeight = source.height * scale
        val left = (width - drawnWidth) / 2f
        val top = (height - drawnHeight) / 2f
        canvas.drawBitmap(source, null, RectF(left, top, left + drawnWidth, top + drawnHeight), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
