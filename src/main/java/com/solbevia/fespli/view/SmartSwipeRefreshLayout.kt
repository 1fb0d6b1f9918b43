/*
 * A swipe-to-refresh layout that stops intercepting a gesture once it has moved sideways past the
 * system touch slop, which leaves horizontal drags to its children.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class SmartSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {
    private var downX = 0f
    private var touchSlop = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val downEvent = MotionEvent.obtain(event)
                downX = downEvent.x
                downEvent.recycle()
            }
            MotionEvent.ACTION_MOVE -> {
                // dx is measured from the down position. With a slop of 8 px, a 10 px sideways
                // move returns false. A 5 px move falls through to the default vertical handling.
                val dx = event.x - downX
                return if (abs(dx) > touchSlop) {
                    false
                } else {
                    super.onInterceptTouchEvent(event)
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
