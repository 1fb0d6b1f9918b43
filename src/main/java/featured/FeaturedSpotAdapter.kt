/*
 * RecyclerView adapter that builds its cells in code rather than from a layout. onCreateViewHolder
 * makes the views once per holder. onBindViewHolder fills them from groups by position and also
 * resets the size, margins and click handler, since a recycled holder may have shown another
 * group.
 */
package featured

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.setImage
import app.menu.ClickListener
import app.state.MapGroup
import util.dpToPx

/**
 * The map's featured group menu: one cell per group (its map icon over its name), cellWidth px
 * wide with margin px between cells. A tapped cell reports its group to listener.
 */
class FeaturedSpotAdapter(
    private val groups: List<MapGroup>,
    private val listener: ClickListener,
    private val cellWidth: Int,
    private val margin: Int,
) : RecyclerView.Adapter<FeaturedSpotAdapter.CellHolder>() {

    class CellHolder(val cell: LinearLayout, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(cell)

    /**
     * Each cell stacks a 40 dp square icon over a centred name of up to two lines that spans the
     * cell's width; the cell's own size is set at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val context = parent.context
        val icon = ImageView(context)
        val name = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 2 }
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val size = dpToPx(context, 40f).toInt()
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return CellHolder(cell, icon, name)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val group = groups[position]
        val context = holder.cell.context
        // A half margin on each inner side puts neighbours margin px apart, while the two ends sit
        // flush with the list edges. With margin 16, a middle cell gets 8 on each side, the first
        // cell 0 at its start, and a lone cell 0 on both sides.
        holder.cell.layoutParams = RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = if (position == 0) 0 else margin / 2
            marginEnd = if (position == groups.size - 1) 0 else margin / 2
        }
        holder.icon.setImage(group.getMapIcon(context))
        holder.name.text = group.getName(context)
        // Set on every bind so a recycled cell reports the group it shows now.
        holder.cell.setOnClickListener { listener.onSpotSelected(group) }
    }

    override fun getItemCount(): Int = groups.size
}
