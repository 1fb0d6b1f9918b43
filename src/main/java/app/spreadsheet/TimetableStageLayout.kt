package app.spreadsheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.dialog.AppConstants
import app.timetable.ItemCell

class TimetableStageLayout(
  val context: Context,
  @JvmField val hasFixedWidth: Boolean,
  val hasSpanning: Boolean,
  /** Height of one stage header row, in px. */
  val cellWidth: Float,
  /** Width of one stage column, in px. */
  val columnWidth: Float,
  /** Height of one sheet row (one minute), in px. */
  @JvmField val cellHeight: Float,
  /** Thickness of the separator lines, in px. */
  val separatorWidth: Float,
  /** Sheet rows: the minutes from the day's start to its finish. */
  private val minuteCount: Int,
  /** Sheet columns: one per stage. */
  private val stageCount: Int,
  /** Minute of the hour at which the day starts, so hour lines fall on the clock. */
  val startMinuteOfHour: Int,
  val cellMap: HashMap<SpreadSheetViewCell, ItemCell>,
  val itemCellListener: TimetableItemListener
) : SpreadSheetLayout() {
  // Without spanning every cell covers a single column
  val maxSpan: Int
    get() = if (hasSpanning) Int.MAX_VALUE else 1

  override fun getRowCount(): Int = minuteCount

  override fun getColumnCount(): Int = stageCount

  override fun getContentWidth(): Int = (columnWidth * stageCount).toInt()

  override fun getContentHeight(): Int = (cellHeight * minuteCount).toInt()

  override fun getMinZoom(): Float = 1f

  override fun getMaxZoom(): Float = 1f

  override fun getInitialZoom(): Float = 1f

  override fun reset() {

  }

  /**
   * The order comes from the HashMap keys and is not stable.
   */
  override fun getCells(): Array<SpreadSheetViewCell> = cellMap.keys.toTypedArray()

  override fun createCellView(cell: SpreadSheetViewCell): View {
    val view = AppConstants.imageLoader.provideCellView(context)

    val item = cellMap[cell]

    // A cell with no mapped item still gets a view and the listener, just left unbound.
    if (item != null) {
      view.bind(item, cell, this)
    }

    view.addListener(itemCellListener)

    return view
  }

  /**
   * Where a cell sits on the sheet: its stage column across, its start minute down, as wide as
   * its columns (less the separator) and as tall as its minutes.
   */
  fun cellLayoutParams(cell: SpreadSheetViewCell): FrameLayout.LayoutParams =
    FrameLayout.LayoutParams(
      (columnWidth * cell.width - separatorWidth).toInt(),
      (cellHeight * cell.height).toInt()
    ).apply {
      leftMargin = (columnWidth * cell.column).toInt()
      topMargin = (cellHeight * cell.row).toInt()
    }

  override fun placeChild(child: View, cell: SpreadSheetViewCell?) {
    (child as? TimetableItemCell)?.listeners?.remove(itemCellListener)
  }
}
