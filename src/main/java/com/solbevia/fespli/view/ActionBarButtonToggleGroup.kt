/*
 * A Material toggle group that sizes its visible buttons to equal widths and registers a
 * ButtonToggleListener on the main looper once it is inflated. Widths are computed once after
 * inflation, and again on a posted message whenever layout bounds change. The listeners set and
 * selectedIndex are public for other code, and selectedIndex starts at -1.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.button.MaterialButtonToggleGroup
import app.ui.ButtonToggleListener
import util.dpToPx

class ActionBarButtonToggleGroup(
    context: Context, attrs: AttributeSet?
) :
    MaterialButtonToggleGroup(context, attrs, 0) {
    interface OnSelectionChangeListener {
        fun onSelectionChanged(group: ActionBarButtonToggleGroup, selectedIndex: Int)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField val listeners: MutableSet<OnSelectionChangeListener> = mutableSetOf()

    @JvmField var selectedIndex: Int = -1

    private val paddingDp = 16f

    // Splits the parent's width evenly among the visible buttons
    fun equalizeChildWidths() {
        // When the parent is not a View, the screen width is used in its place.
        val parentWidth = (parent as? View)?.width ?: resources.displayMetrics.widthPixels
        // A zero left edge is replaced by a 16dp inset; otherwise the group's own left offset is
        // used as the margin on both sides.
        val paddingInParent = if (left == 0) {
            dpToPx(context, paddingDp).toInt()
        } else {
            left
        }
        // For example, a 360px parent with a 16px inset and three visible buttons gives (360 - 32)
        // / 3 = 109px per button.
        val buttonWidth =
            (parentWidth - paddingInParent * 2) / children.filter { it.visibility == View.VISIBLE }
                .count()
        children.filter { it.visibility == View.VISIBLE }.forEach { button ->
            val existingParams = button.layoutParams
            // Each button gets new LinearLayout params that keep only its old height, so any
            // margins or weights it had are dropped.
            val newParams =
                LinearLayout.LayoutParams(buttonWidth, existingParams.height)
            button.layoutParams = newParams
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val handler = Handler(Looper.getMainLooper())
        addOnButtonCheckedListener(ButtonToggleListener(this, handler, 0))
        equalizeChildWidths()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            // Deferred to a posted message so that the params change is applied after the current
            // layout pass has finished.
            handler.post { equalizeChildWidths() }
        }
    }
}
