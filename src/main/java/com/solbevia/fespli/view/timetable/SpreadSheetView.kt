/*
 * A timetable grid that draws column separators, row separators and cell views for a
 * TimetableStageLayout. Assigning the adapter does all the work, in order. First the column
 * separators are rebuilt. Then reset is called and the row separators are rebuilt. Then existing
 * cell views are handed to placeChild and removed, and new cell views are posted on the main
 * thread 10 ms apart. A zero-size current-time line is added in init.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quarizo.fes.R
import app.spreadsheet.TimetableStageLayout
import app.spreadsheet.SpreadSheetViewCell
import util.getColorByName
import util.getColorFromAttr

class SpreadSheetView(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs, 0) {

    /**
     * These lists are kept so the next adapter assignment can remove the separators and cell views
     * it added before.
     */
    var rowSeparators: ArrayList<View> = ArrayList()
    var columnSeparators: ArrayList<View> = ArrayList()
    var itemViews: HashMap<SpreadSheetViewCell, View> = HashMap()
    /**
     * Each assignment cancels all pending cell posts on this handler, so cells queued for an
     * earlier adapter are never added.
     */
    private val cellHandler = Handler(Looper.getMainLooper())
    var timeLineView: View

    companion object {
        const val MINUTES_PER_ROW = 30
        const val MINUTES_PER_HOUR = 60
    }

    /**
     * Assigning null only clears the field. All three blocks are skipped, so the separators and
     * cells already present stay on screen.
     */
    var adapter: TimetableStageLayout? = null
        set(value) {
            field = value
            value?.let { adapter ->
                val columnCount = adapter.columnCount
                val maxSpan = adapter.maxSpan
                val separatorWidth = adapter.separatorWidth
                columnSeparators.forEach {
                    removeView(it)
                }
                columnSeparators = ArrayList<View>().also {
                    // One separator every maxSpan steps from maxSpan up to columnCount,
                    // exclusive. Each sits at maxZoom * i minus its own width. maxSpan must be
                    // positive or i never advances.
                    var i = maxSpan
                    while (i < columnCount) {
                        val params = LayoutParams(separatorWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)

                        val v = View(context)
                        v.setBackgroundColor(
                            context.getColorByName("windowBackground")
                                ?: context.getColorFromAttr(android.R.attr.windowBackground)
                        )
                        // The multiplier is adapter.columnWidth, and Math.rint rounds half to
                        // even. For example, columnWidth 100, i 2 and separatorWidth 2 give a left
                        // margin of 198.
                        params.leftMargin = Math.rint((adapter.columnWidth * i - separatorWidth).toDouble())
                            .toFloat().toInt()
                        i += maxSpan
                        addView(v, params)
                        it.add(v)
                    }
                }
            }

            field?.let { adapter ->
                val rowCount = adapter.rowCount
                // reset runs after the column separators are built and before rowCount is used
                // below.
                adapter.reset()
                val separatorWidth = adapter.separatorWidth
                val startMinuteOfHour = adapter.startMinuteOfHour
                rowSeparators.forEach {
                    removeView(it)
                }
                rowSeparators = ArrayList<View>().also {
                    // Rows every 30 minutes, and i + startMinuteOfHour gives the clock minute. For
                    // example, with startMinuteOfHour 15, i = 15, 45, 75 marks minutes 30, 60, 90, and
                    // only 60 gets the on-the-hour colour.
                    for (i in MINUTES_PER_ROW - startMinuteOfHour until rowCount step MINUTES_PER_ROW) {
                        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorWidth.toInt())

                        val v = View(context)
                        val minute = i + startMinuteOfHour
                        if (minute % MINUTES_PER_HOUR == 0) {
                            v.setBackgroundColor(
                                context.getColorByName("timetableSeparatorColorOfTheClock")
                                    ?: context.getColorFromAttr(R.attr.timetableSeparatorColorOfTheClock)
                            )
                        } else {
                            v.setBackgroundColor(
                                context.getColorByName("timetableSeparatorColor")
                                    ?: context.getColorFromAttr(R.attr.timetableSeparatorColor)
                            )
                        }
                        val scaleFactor = adapter.cellHeight
                        // cellHeight is multiplied by a minute offset, so it acts as pixels per
                        // minute. For example, cellHeight 2 and i 15 give topMargin 30.
                        params.topMargin = (scaleFactor * i).toInt()
                        addView(v, params)
                        it.add(v)
                    }
                }
            }

            field?.let { adapter ->
                itemViews.forEach {
                    val (cell, view) = it
                    adapter.placeChild(view, cell)
                    removeView(view)
                }
                // Cells are added one after another with a short delay each
                cellHandler.removeCallbacksAndMessages(null)
                for ((index, key) in adapter.cells.withIndex()) {
                    // Delays grow by 10 ms per cell, so the 50th cell is added after 490 ms.
                    cellHandler.postDelayed({
                        // this.adapter is read when the post runs, so a post is skipped if the
                        // adapter has since been set to null. Layout params still come from the
                        // adapter captured at assignment.
                        val view = this.adapter?.createCellView(key) ?: return@postDelayed
                        itemViews[key] = view
                        addView(view, adapter.cellLayoutParams(key))
                    }, index * 10L)
                }
            }
        }

    init {
        timeLineView = View(context)
        addView(timeLineView, LayoutParams(0, 0))
        timeLineView.setBackgroundColor(
            context.getColorByName("timetableCurrentTimeLineColor")
                ?: context.getColorFromAttr(R.attr.timetableCurrentTimeLineColor)
        )
    }
}
