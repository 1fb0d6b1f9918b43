package app.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets rows be dragged up and down (long press) and reports each move to the listener, which
 * decides which rows may move and reorders its own items. Swiping is off.
 */
class ItemTouchHelperCallback(private val listener: Listener) : ItemTouchHelper.Callback() {

    interface Listener {
        /** Whether the row at position may be picked up. */
        fun canMove(position: Int): Boolean

        /** Moves the row from one position to another; false when that move is not allowed. */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        val dragFlags = if (position != RecyclerView.NO_POSITION && listener.canMove(position)) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            0
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        listener.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
