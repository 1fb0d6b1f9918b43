/*
 * Binds the map menu from a flat list of items, choosing a layout by each item's viewType and
 * forwarding taps to the SpotsListener. Featured groups and the user's spots each render as a
 * nested horizontal list. Category and area cells share bindGroup with the nested group list. The
 * caller's categoryPositions map is refilled on every full data change, and a drag may move an
 * Item row only among rows under the same section header.
 */
package app.spots

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ImageViewKt
import app.list.ItemTouchHelperCallback
import app.state.MapGroup
import com.quarizo.fes.R
import app.spots.ListItem as MapMenuItem

/**
 * The map menu: featured groups, the location actions, the user's spots and every category and
 * area, one view type per MapMenuItem kind. categoryPositions maps each row at or below a section
 * header to that header's position; it is rebuilt whenever the items change, and rows may only be
 * dragged within their own section.
 */
class MapMenuAdapter(
    private val items: ArrayList<MapMenuItem>,
    private val categoryPositions: HashMap<Int, Int>,
    private val listener: SpotsListener
) : RecyclerView.Adapter<MapMenuAdapter.ViewHolder>(), ItemTouchHelperCallback.Listener {

    init {
        // Only onChanged is observed, so the map is rebuilt on notifyDataSetChanged but not after
        // notifyItemMoved. Because moves never cross a header and headers never move, the map
        // stays right after a drag.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateCategoryPositions()
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 2 and 5 inflate the same layout, each with a horizontal layout manager on its
        // inner list; any unknown type gets a spacer.
        val view = when (viewType) {
            1 -> inflater.inflate(R.layout.map_menus_section_header, parent, false)
            2 -> inflater.inflate(R.layout.map_menus_my, parent, false).apply {
                findViewById<RecyclerView>(R.id.map_spot_category_my_recycler_view).layoutManager =
                    LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            }
            3 -> inflater.inflate(R.layout.map_menus_description, parent, false)
            4 -> inflater.inflate(R.layout.map_menus_action, parent, false)
            5 -> inflater.inflate(R.layout.map_menus_my, parent, false).apply {
                findViewById<RecyclerView>(R.id.map_spot_category_my_recycler_view).layoutManager =
                    LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            }
            6 -> inflater.inflate(R.layout.map_menus_cell, parent, false)
            // The spacer between sections.
            else -> View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (16 * parent.resources.displayMetrics.density).toInt()
                )
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is MapMenuItem.SectionHeader -> {
                view.findViewById<TextView>(R.id.map_menus_section_header_text).text = item.title
                // The button is found by its tag, not by an id.
                val button = view.findViewWithTag<Button>("binding_1")
                button.text = item.buttonTitle
                // Hidden when the title is null or empty.
                button.visibility = if (item.buttonTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The only header with a button is "my spots": it opens the list of saved spots.
                button.setOnClickListener { listener.onLoadFailed() }
            }
            is MapMenuItem.FeaturedItems -> {
                // A new GroupAdapter on each bind, so a recycled row shows this item's groups and
                // not the previous ones.
                view.findViewById<RecyclerView>(R.id.map_spot_category_my_recycler_view).adapter =
                    GroupAdapter(item.items, listener)
            }
            is MapMenuItem.DescriptionItem -> {
                view.findViewWithTag<TextView>("binding_1").text = item.text
            }
            is MapMenuItem.Action -> {
                view.findViewById<Button>(R.id.map_menus_action_save_button).apply {
                    text = item.saveCurrentLocationButtonTitle
                    // Each button hides when its title is null or empty; save calls
                    // listener.onEmpty and share calls listener.onRefresh.
                    visibility = if (item.saveCurrentLocationButtonTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setOnClickListener { listener.onEmpty() }
                }
                view.findViewById<Button>(R.id.map_menus_action_share_button).apply {
                    text = item.shareCurrentLocationButtonTitle
                    visibility = if (item.shareCurrentLocationButtonTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setOnClickListener { listener.onRefresh() }
                }
            }
            is MapMenuItem.MyItems -> {
                // The spot rows send the tapped spot to listener.onItemSelected.
                view.findViewById<RecyclerView>(R.id.map_spot_category_my_recycler_view).adapter =
                    SpotsAdapter(item.items) { listener.onItemSelected(it) }
            }
            is MapMenuItem.Item -> bindGroup(view, item.item, listener)
            else -> Unit
        }
    }

    /**
     * Only category or area rows can be dragged; a position outside the list gives null and so
     * false.
     */
    override fun canMove(position: Int): Boolean = items.getOrNull(position) is MapMenuItem.Item

    /**
     * Swaps a category or area row with its neighbour in the same section; rows never cross a
     * section header.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (!canMove(fromPosition) || !canMove(toPosition)) return false
        // With a header at 3 over rows 4 to 6 and a header at 7 over row 8, rows 4 to 6 map to 3
        // and row 8 maps to 7. A move from 4 to 6 is allowed and a move from 6 to 8 is refused.
        // Rows above the first header have no entry and match one another.
        if (categoryPositions[fromPosition] != categoryPositions[toPosition]) return false
        // Removing and then inserting at toPosition moves the row by one step of the drag and
        // shifts the rows in between.
        val moved = items.removeAt(fromPosition)
        items.add(toPosition, moved)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    private fun updateCategoryPositions() {
        categoryPositions.clear()
        var sectionPosition: Int? = null
        // Each header maps to its own position and each later row to the nearest header above it;
        // rows before the first header get no entry.
        items.forEachIndexed { position, item ->
            if (item is MapMenuItem.SectionHeader) sectionPosition = position
            sectionPosition?.let { categoryPositions[position] = it }
        }
    }

    /** The featured groups in one horizontal row of cells. */
    private class GroupAdapter(
        private val groups: List<MapGroup>,
        private val listener: SpotsListener
    ) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Reuses the outer ViewHolder, a plain holder of the inflated cell.
         */
        override fun getItemCount(): Int = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.map_menus_cell, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            bindGroup(holder.itemView, groups[position], listener)
    }

    companion object {
        /** A map_menus_cell row: the group's name and its icon on its colour; a tap filters by it. */
        private fun bindGroup(view: View, group: MapGroup, listener: SpotsListener) {
            val context = view.context
            view.findViewWithTag<TextView>("binding_1").text = group.getName(context)
            val icon = view.findViewById<ImageView>(R.id.map_menus_cell_icon)
            // The icon's background is tinted with the group's colour.
            icon.backgroundTintList = ColorStateList.valueOf(group.getColor(context))
            ImageViewKt.setImage(icon, group.getMapIcon(context), null, ImageView.ScaleType.CENTER_INSIDE, null, false, null, 58)
            // Tapping the row or its icon passes the group to listener.onItemsLoaded.
            view.setOnClickListener { listener.onItemsLoaded(group) }
            icon.setOnClickListener { listener.onItemsLoaded(group) }
        }
    }
}
