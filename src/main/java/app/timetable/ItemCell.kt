package app.timetable

import android.content.Context
import app.spreadsheet.SpreadSheetViewCell
import com.solbevia.fespli.model.FestivalDate
import app.theme.StageColors
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.TimetableItem
import util.ViewUtils
import java.util.Date

/**
 * What one timetable sheet cell shows: a performance, a reserved pass or a merch pickup. The
 * timetable screens map sheet cells to these, and the cell view binds them.
 */
sealed class ItemCell {
    /** The cell text colour: the stage's cell text colour for a performance, else the default. */
    abstract fun getTextColor(context: Context): Int

    data class PerformanceCell(@JvmField val item: TimetableItem) : ItemCell() {
        override fun getTextColor(context: Context): Int =
            (ViewUtils.findStageColors(context, item.stage.colorName) ?: StageColors.DEFAULT).cellText
    }

    data class PassCell(@JvmField val bundle: PassBundle) : ItemCell() {
        override fun getTextColor(context: Context): Int =
            ViewUtils.getColorOverride(context, "timetableOtherText") ?: StageColors.DEFAULT.cellText
    }

    data class MerchCell(@JvmField val order: MerchOrder) : ItemCell() {
        override fun getTextColor(context: Context): Int =
            ViewUtils.getColorOverride(context, "timetableOtherText") ?: StageColors.DEFAULT.cellText
    }

    companion object {
        /**
         * The cells of the personal timetable for one day: liked performances in their stage's
         * column, reserved passes and merch pickups in the last of the columnCount columns. A
         * cell starts at its minute from the day's start and is as tall as its minutes; anything
         * without both times is left out.
         */
        @JvmStatic
        fun buildCells(
            columnCount: Int,
            date: FestivalDate,
            passBundles: List<PassBundle>,
            merchOrders: List<MerchOrder>
        ): HashMap<SpreadSheetViewCell, ItemCell> {
            val cells = HashMap<SpreadSheetViewCell, ItemCell>()
            val dayStart = date.startAt?.time ?: return cells
            val lastColumn = columnCount - 1
            fun key(column: Int, start: Date?, finish: Date?): SpreadSheetViewCell? {
                val begin = start?.time ?: return null
                val end = finish?.time ?: return null
                val row = ((begin - dayStart) / 1000 / 60).toInt()
                return SpreadSheetViewCell(column, row, 1, ((end - begin) / 1000 / 60).toInt())
            }
            date.stages.forEachIndexed { index, stage ->
                stage.timetableItems.filter { it.isLiked }.forEach { item ->
                    key(minOf(index, lastColumn), item.startAt, item.finishAt)?.let { cells[it] = PerformanceCell(item) }
                }
            }
            passBundles.forEach { bundle ->
                key(lastColumn, bundle.record?.startAt, bundle.record?.finishAt)?.let { cells[it] = PassCell(bundle) }
            }
            merchOrders.forEach { order ->
                val slot = order.pickupDate?.slot
                key(lastColumn, slot?.startAt, slot?.finishAt)?.let { cells[it] = MerchCell(order) }
            }
            return cells
        }
    }
}
