/*
 * The hour column beside the timetable, with a current-time line. Labels are not created here:
 * whatever TextViews are in hourLabels are placed by updateLabelPositions. updateTimeLine moves
 * and shows or hides the line. setHeight sizes the whole header.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarizo.fes.R
import util.dpToPxForView
import util.getColorByName
import util.getColorFromAttr

class HourHeader(context: Context, attrs: AttributeSet)
    : RelativeLayout(context, attrs, 0) {

    lateinit var timeLineView: View
    /**
     * The label at index i marks the end of hour i + 1, counted from the top.
     */
    var hourLabels = ArrayList<TextView>()

    init {
        timeLineView = View(context)
        // The line starts at zero size until updateTimeLine gives it a height and position. Its
        // colour comes from a named colour, falling back to a theme attribute.
        addView(timeLineView, LayoutParams(0, 0))
        timeLineView.setBackgroundColor(
            context.getColorByName("timetableCurrentTimeLineColor")
                ?: context.getColorFromAttr(R.attr.timetableCurrentTimeLineColor)
        )
    }

    fun updateLabelPositions(scaleFactor: Float, shift: Int) {
        val fontSize = dpToPxForView(this, 18f)
        hourLabels.withIndex().forEach {
            val (index, label) = it

            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            // Each label is centred on its hour mark. For example, index 0, shift 0, scaleFactor 2
            // and an 18 dp font of 36 px give 60 * 2 - 18 = 102 px.
            params.topMargin = (((index + 1) * SpreadSheetView.MINUTES_PER_HOUR - shift) * scaleFactor - fontSize / 2).toInt()
            label.layoutParams = params
        }
    }

    fun updateTimeLine(topMargin: Int, height: Int, invisible: Boolean) {
        // New params replace the old ones on each call. INVISIBLE hides the line but keeps its
        // layout space.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.topMargin = topMargin
        timeLineView.layoutParams = params
        timeLineView.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    fun setHeight(height: Int) {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}
