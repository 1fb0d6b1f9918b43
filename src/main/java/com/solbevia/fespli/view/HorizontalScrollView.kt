/*
 * A horizontal scroll view whose touch handling is switched by its first styled attribute, read
 * once at construction. When that flag is false or absent, every touch event is refused, so
 * neither the scroll view nor its children receive touches.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import util.horizontalScrollAttrs

class HorizontalScrollView(
    context: Context,
    attrs: AttributeSet?,
) : android.widget.HorizontalScrollView(context, attrs, 0) {
    val touchable: Boolean

    init {
        val styledAttributes: TypedArray =
            context.theme.obtainStyledAttributes(attrs, horizontalScrollAttrs, 0, 0)
        try {
            touchable = styledAttributes.getBoolean(0, false)
        } finally {
            styledAttributes.recycle()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchable) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }
}
