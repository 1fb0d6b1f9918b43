package app.spreadsheet

import android.content.Context
import android.view.View
import app.dialog.AppConstants
import app.timetable.ItemCell

class TimetableStageLayout(
  val context: Context,
  val hasFixedWidth: Boolean,
  val hasSpanning: Boolean,
  val minZoom: Float,
  override var maxZoom: Float,
  override val scaleFactor: Float,
  override val rowCount: Float,
  override val columnCount: Int,
  override val headerHeight: Int,
  override val footerHeight: Int,
  val cellMap: HashMap<SpreadSheetViewCell, ItemCell>,
  val itemCellListener: TimetableItemListener
) : SpreadSheetLayout() {
  // Without spanning every cell covers a single column
  override val maxSpan: Int
    get() = if (hasSpanning) Int.MAX_VALUE else 1

  override fun reset() {

  }

  /**
   * The order comes from the HashMap keys and is not stable.
   */
  override fun getCells(): Array<SpreadSheetViewCell> = cellMap.keys.toTypedArray()

  override fun createCellView(cell: SpreadSheetViewCell): View {
    val view = AppConstants.imageLoader.createItemCell(context)

    val item = cellMap[cell]

    // A cell with no mapped item still gets a view and the listener, just left unbound.
    if (item != null) {
      view.bind(item, cell, this)
    }

    view.addListener(itemCellListener)

    return view
  }

  override fun placeChild(child: View, cell: SpreadSheetViewCell?) {
    (child as? TimetableItemCell)?.listeners?.remove(itemCellListener)
  }
}
