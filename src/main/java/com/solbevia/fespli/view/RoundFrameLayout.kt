/*
 * Clips a FrameLayout's own drawing and its children's drawing to a rounded rectangle in which
 * each corner can be rounded or square. Setting cornerRadius or roundCorners rebuilds the shared
 * path right away. onSizeChanged first resizes rect to the view bounds and then rebuilds the path,
 * so the clip follows the current size. Both draw and dispatchDraw clip with that path inside a
 * save/restore pair.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.Corner

open class RoundFrameLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var cornerRadius = 50f
        set(value) {
            field = value
            updatePath()
        }

    var roundCorners = arrayOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT)
        set(value) {
            field = value
            updatePath()
        }

    var rect = RectF()
    var path = Path()

    /**
     * rect is still empty at this point, so the path has no area until onSizeChanged sets the
     * bounds.
     */
    init {
        updatePath()
    }

    /**
     * The eight-value array holds an x and a y radius for each corner, in the clockwise order
     * top-left, top-right, bottom-right, bottom-left that addRoundRect expects. Corners that are
     * not listed stay at 0 and are square. For example, only TOP_LEFT with a radius of 50 gives
     * [50,50,0,0,0,0,0,0].
     */
    fun updatePath() {
        path.reset()
        val radius = FloatArray(8)
        if (roundCorners.contains(Corner.TOP_LEFT)) {
            radius[0] = cornerRadius
            radius[1] = radius[0]
        }
        if (roundCorners.contains(Corner.TOP_RIGHT)) {
            radius[2] = cornerRadius
            radius[3] = radius[2]
        }
        if (roundCorners.contains(Corner.BOTTOM_RIGHT)) {
            radius[4] = cornerRadius
            radius[5] = radius[4]
        }
        if (roundCorners.contains(Corner.BOTTOM_LEFT)) {
            radius[6] = cornerRadius
            radius[7] = radius[6]
        }

        path.addRoundRect(rect, radius, Path.Direction.CW)
        path.close()
    }

    final override fun dispatchDraw(canvas: Canvas?) {
        canvas ?: return
        // restoreToCount removes the clip so that it does not carry over into drawing that happens
        // after this view.
        val count = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    final override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }
}
