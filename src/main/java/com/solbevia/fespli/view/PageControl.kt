/*
 * A horizontal row of page indicator dots; setPageCount discards any existing dots and adds one
 * dot with the default image per page.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarizo.fes.R

class PageControl(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Dots are square at this size, with half a dot of margin on each side, so neighbouring dots
     * are one dot width apart.
     */
    private val dotSize = resources.getDimensionPixelSize(R.dimen.pageControlDot)
    private var dots: ArrayList<ImageView> = arrayListOf()

    fun setPageCount(pageCount: Int) {
        removeAllViews()
        dots = arrayListOf()
        // A zero or negative count leaves the control empty.
        for (i in 0 until pageCount) {
            val dot = ImageView(context).apply {
                setImageResource(R.drawable.page_control_default)
                val params = LayoutParams(dotSize, dotSize)
                params.setMargins(dotSize / 2, 0, dotSize / 2, 0)
                layoutParams = params
            }
            dots.add(dot)
            addView(dot)
        }
    }
}
