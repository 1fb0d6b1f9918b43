/*
 * onDrawOver looks up the header id of the first laid-out child and gets a measured view for it
 * from headerView. It then scans the later children for the first row with a different
 * non-negative id to work out the vertical offset. attachTo only registers the decoration on a
 * list.
 */
package app.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible row's section over the list, pinned at the top; the next
 * section's first row pushes it up as it arrives. Headers are built once per header id.
 */
class SectionHeaderDecoration(
    private val adapter: SectionHeaderAdapter<*, RecyclerView.ViewHolder>
) : RecyclerView.ItemDecoration() {

    /**
     * Holders are bound only when created and are never evicted, so each id keeps its first
     * binding.
     */
    private val headers = HashMap<Int, RecyclerView.ViewHolder>()

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(this)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val headerId = adapter.getHeaderId(position)
        // A negative id means the row has no header, so nothing is drawn.
        if (headerId < 0) return
        val header = headerView(parent, headerId)

        var top = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) continue
            val childHeaderId = adapter.getHeaderId(childPosition)
            if (childHeaderId >= 0 && childHeaderId != headerId) {
                // For example, a header of height 40 over a child at top 30 gives -10, so it is
                // drawn 10px up. A child at top 100 gives min(0, 60) = 0, so the header stays
                // pinned.
                top = minOf(0, child.top - header.height)
                break
            }
        }
        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), top.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerView(parent: RecyclerView, headerId: Int): View {
        val holder = headers.getOrPut(headerId) {
            adapter.onCreateHeaderViewHolder(parent).also { adapter.onBindHeaderViewHolder(it, headerId) }
        }
        val view = holder.itemView
        // The header is measured on every draw to the list width minus horizontal padding, with
        // its height left to the view.
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
