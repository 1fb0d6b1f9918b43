/*
 * A header row of TimetableStageCell children that lines up with the timetable columns. bindItems
 * hands each header item and the badge map to the child at the same index. layoutItems places the
 * children left to right by span and then sizes the header itself. The children must already be
 * added, in header item order.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.state.Badge
import app.spreadsheet.TimetableStageCell
import unnamed.TimetableHeader

class StageHeader(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs, 0) {

    fun bindItems(header: TimetableHeader, followingStateMap: HashMap<Int, List<Badge>>) {
        // getChildAt returns null past the last child, and the type check then skips it, so extra
        // header items are ignored.
        for (index in 0 until header.items.size) {
            val cell = getChildAt(index)
            if (cell is TimetableStageCell) {
                cell.bindBadges(header.items[index], followingStateMap)
            }
        }
    }

    fun layoutItems(header: TimetableHeader, cellWidth: Float, sideMargin: Float, cellMargin: Float) {
        // The all-time area is sideMargin per header count. Each child then divides it by its own
        // itemCount.
        val allTimeWidth = sideMargin * header.count
        var x = 0f
        // This loop runs over the children, so header.items needs at least childCount entries.
        for (index in 0 until childCount) {
            val headerItem = header.items[index]
            val itemWidth = cellWidth * headerItem.rowSpan
            val cell = getChildAt(index)
            if (cell is TimetableStageCell) {
                // For example, rowSpan 2, cellWidth 100 and cellMargin 4 give a 196 px wide cell.
                val params = FrameLayout.LayoutParams((itemWidth - cellMargin).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                params.topMargin = 0
                params.leftMargin = x.toInt()
                cell.layoutParams = params

                val allTimeItemWidth = allTimeWidth / headerItem.itemCount
                cell.layoutChildren(headerItem, cellWidth, allTimeWidth, allTimeItemWidth, cellMargin)
                // x advances by the full itemWidth, so each cellMargin is left as a gap before the
                // next cell.
                x += itemWidth
            }
        }
        // Own width is the laid-out extent x plus cellMargin per child, e.g. 3 single-span children
        // at 100 and 4 give 312px.
        layoutParams = FrameLayout.LayoutParams((x + cellMargin * childCount).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
