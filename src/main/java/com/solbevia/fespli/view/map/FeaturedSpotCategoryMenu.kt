/*
 * A horizontal RecyclerView that shows map groups as category cells. When the groups are few, the
 * cells share the screen width; when they are many, the cells have a fixed width and the list
 * scrolls. update rebuilds the spacing decoration, the layout manager and the adapter on every
 * call. init sets no adapter, so update must run before any cells appear. onInterceptTouchEvent
 * claims horizontal drags so they go to this list, and nested scrolling is turned off.
 */
package com.solbevia.fespli.view.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.EdgeSpacingDecoration
import app.menu.ClickListener
import featured.FeaturedSpotAdapter
import app.state.MapGroup
import util.dpToPx
import util.getStateStore
import util.screenWidthDp
import util.screenWidthPx

class FeaturedSpotCategoryMenu(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The decoration is kept so the next update can remove it first. Without that, spacings from
     * repeated updates would pile up.
     */
    var itemDecoration: EdgeSpacingDecoration? = null
    /**
     * The spacing values are in dp and are converted to pixels in update.
     */
    val largeSpacing = 16f
    val spacing = 8f
    val itemSpacing = 10f
    /**
     * Holds the x position of the last ACTION_DOWN, which ACTION_MOVE compares against.
     */
    var lastTouchX = 0f

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        context.getStateStore()?.let {
            // The background colour is applied only when a state store is available.
            setBackgroundColor(it.state.colors.getColor("secondaryGroupedBackground", context))
        }
        isNestedScrollingEnabled = false
    }

    fun update(groups: List<MapGroup>, listener: ClickListener) {
        // Counts how many 88 dp slots fit after 32 dp of margin. A 360 dp screen gives (360 - 32)
        // / 88, about 3.7, so 4 or more groups count as overflowing.
        val maxSize = (context.screenWidthDp() - 32) / 88

        itemDecoration?.let {
            removeItemDecoration(it)
        }
        // Edge spacing is added only when the row overflows.
        if (groups.size > maxSize) {
            val space = dpToPx(context, spacing).toInt()
            val largeSpace = dpToPx(context, largeSpacing).toInt()
            val decoration = EdgeSpacingDecoration(space, largeSpace)
            addItemDecoration(decoration)
            itemDecoration = decoration
        }
        layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            // Scrolling is allowed once the group count reaches maxSize.
            override fun canScrollHorizontally(): Boolean = groups.size >= maxSize
        }

        val cellWidth = if (groups.size <= maxSize) {
            // A row that fits splits the full screen width in pixels equally. For example, 1080 px
            // with 3 groups gives 360 px cells. max(1, …) keeps an empty list from dividing by
            // zero.
            context.screenWidthPx() / Integer.max(1, groups.size)
        } else {
            // An overflowing row uses a fixed 80 dp cell, converted to pixels.
            val widthPx = dpToPx(context, 80f)
            widthPx.toInt()
        }
        val margin = dpToPx(context, itemSpacing).toInt()
        adapter = FeaturedSpotAdapter(groups, listener, cellWidth, margin)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val copy = MotionEvent.obtain(event)
                lastTouchX = copy.x
                copy.recycle()
            }
            MotionEvent.ACTION_MOVE -> {
                // Any horizontal movement is taken over by this list
                if (Math.abs(event.x - lastTouchX) > 0) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
