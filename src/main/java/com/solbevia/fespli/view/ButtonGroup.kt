/*
 * A rounded, elevated card that stacks square icon or text buttons vertically and marks the
 * selected one with a small dot beside it. setItems rebuilds the whole column from a list of
 * ButtonGroupItem and tags each row with its index. onClick forwards that index to the
 * ButtonGroupListener. The dot is a child of the card itself, layered over the column and placed
 * by top margin. Colours come first from named lookups and fall back to resources.
 */
package com.solbevia.fespli.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import colors.getSelectedColor
import colors.getUnselectedColor
import com.solbevia.fespli.model.Colors
import com.quarizo.fes.R
import util.findIndex
import app.analytics.events.setImage
import app.ui.ButtonGroupItem
import app.ui.ButtonGroupListener
import util.dpToPx
import util.dpToPxForView
import util.getColorCompat
import util.getColorOrNull
import util.getStateStore
import util.hide
import util.show

class ButtonGroup : CardView, View.OnClickListener {
    /**
     * Holds the item rows with a 1dp divider view between consecutive rows.
     */
    var container: LinearLayout
    var selectedDot: ImageView

    /**
     * The sizes are in dp and are converted to pixels at each use; the dot offset in setItems
     * depends on these values.
     */
    val itemWidth = 44f
    val itemHeight = 44f
    val selectedDotDiameter = 4f

    var name: String? = null
    var listener: ButtonGroupListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        selectedDot = ImageView(context)

        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        cardElevation = dpToPxForView(this, 8f)
        radius = dpToPxForView(this, 8f)
        setCardBackgroundColor(
            getColorOrNull(context, "mapButtonBackground")
                ?: getColorCompat(context, R.color.mapButtonBackground)
        )
    }

    @SuppressLint("InflateParams")
    fun setItems(items: List<ButtonGroupItem>) {
        // Without a state store nothing is rebuilt, and the existing rows stay as they were.
        context.getStateStore() ?: return

        // The dot is detached first, so it returns only if an item is selected.
        removeView(selectedDot)

        container.removeAllViews()
        items.forEachIndexed { index, item ->
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.button_group_item, null).apply {
                    // onClick reads this index back from the tag and reports it.
                    tag = index
                    setOnClickListener(this@ButtonGroup)
                }
            val textView: TextView = itemView.findViewById(R.id.button_group_item_text)
            val imageView: ImageView = itemView.findViewById(R.id.button_group_item_image)
            // An icon takes priority over the title: only one of the two views is shown, tinted
            // with the selected or the unselected colour.
            if (item.icon != null) {
                val color = if (item.selected) Colors.getSelectedColor(context) else Colors.getUnselectedColor(
                    context
                )
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                textView.hide()
                imageView.show()
                imageView.setImage(item.icon)
                imageView.background = null
            } else {
                val color = if (item.selected) Colors.getSelectedColor(context) else Colors.getUnselectedColor(
                    context
                )
                textView.setTextColor(color)
                textView.show()
                imageView.hide()
                textView.text = item.title
            }
            container.addView(
                itemView, FrameLayout.LayoutParams(
                    dpToPx(context, itemWidth).toInt(), dpToPx(
                        context, itemHeight
                    ).toInt()
                )
            )

            // Adds a divider after every row except one equal to the last item, which puts one
            // between each pair of rows when the items are distinct.
            if (items.last() != item) {
                val divider = View(context).apply {
                    setBackgroundColor(
                        getColorOrNull(context, "mapButtonDivider")
                            ?: getColorCompat(context, R.color.mapButtonDivider)
                    )
                }
                container.addView(
                    divider, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 1f).toInt()
                    )
                )
            }
        }

        // No dot is added when findIndex finds no selected item.
        items.findIndex { it.selected }?.let { selectedIndex ->
            selectedDot.setColorFilter(Colors.getSelectedColor(context), PorterDuff.Mode.SRC_IN)
            selectedDot.setImageDrawable(context.getDrawable(R.drawable.page_control_selected))
            val params = LayoutParams(
                dpToPx(context, selectedDotDiameter).toInt(),
                dpToPx(context, selectedDotDiameter).toInt()
            )
            // Centres the dot on the selected row, counting the 1dp divider after each earlier row.
            // For example, index 1 with 44dp items and a 4dp dot gives 1.5 * 44 + 1 - 2 = 65dp from the top.
            params.topMargin =
                dpToPx(context, (selectedIndex + 0.5f) * itemHeight + selectedIndex * 1f - selectedDotDiameter / 2).toInt()
            // The dot sits 3dp in from the card's start edge, over the start of the row.
            params.marginStart = dpToPx(context, 3f).toInt()
            addView(selectedDot, params)
        }
    }

    override fun onClick(v: View?) {
        // Clicks on views without an Int tag are ignored.
        val index = v?.tag as? Int ?: return
        listener?.onButtonSelected(this, index)
    }
}
