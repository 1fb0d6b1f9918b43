/*
 * Shows a small rounded label with an optional icon, built from either a Tag or a Badge. Both bind
 * methods work out an icon, text, a text color and a background color, then hand them to
 * setContent. setContent fills the inflated views and sets the frame background, which is clipped
 * by the inherited rounded path. applyCompactStyle shrinks the text, the corner radius and the
 * margins.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Tag
import com.quarizo.fes.R
import app.analytics.events.setImageOrHide
import app.state.Badge
import app.theme.TagColors
import app.ui.Corner
import util.dpToPx
import util.imageAsset
import util.tagColors
import util.themeColor

class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundFrameLayout(context, attrs) {
    val contentLayout: LinearLayout
    private val iconView: ImageView
    val titleView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.tag, this, true)
        contentLayout = findViewById(R.id.tag_content)
        iconView = findViewById(R.id.tag_icon)
        titleView = findViewById(R.id.tag_title)

        // Each of these assignments rebuilds the clip path through the parent's setters, giving
        // four corners rounded at 4 dp.
        roundCorners = arrayOf(Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT)
        cornerRadius = context.dpToPx(4f)
    }

    fun bindTag(tag: Tag, context: Context) {
        // Falls back to TagColors.DEFAULT when the tag has no color name or when the lookup yields
        // null.
        val colors = tag.colorName?.let { context.tagColors(it) } ?: TagColors.DEFAULT
        val icon = tag.icon?.let { context.imageAsset("tag_icon_$it").ensureDimensions(context) }
        setContent(icon, tag.getLocalizedTitle(context), colors.title, colors.background)
    }

    fun bindBadge(badge: Badge, context: Context) {
        val icon = null
        val text = badge.title
        val labelColor = badge.titleColor
        // If the theme color cannot be resolved, the background becomes 0, which is fully
        // transparent.
        val background = context.themeColor("secondaryBackground") ?: 0
        setContent(icon, text, labelColor, background)
    }

    fun applyCompactStyle() {
        // Auto-sizing lets the text shrink from 8 sp down to 4 sp in 1 sp steps so that it fits.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 4, 8, 1, TypedValue.COMPLEX_UNIT_SP)
        titleView.textSize = 8f
        cornerRadius = context.dpToPx(2f)
        (contentLayout.layoutParams as FrameLayout.LayoutParams).apply {
            // These margins are raw pixel values, not dp.
            topMargin = 0
            bottomMargin = 2
            marginStart = 1
            marginEnd = 1
            // Reassigning the layout params makes the content lay out again with the new margins.
            contentLayout.layoutParams = this
        }
        invalidate()
    }

    fun setContent(icon: Image?, text: String, labelColor: Int, background: Int) {
        setImageOrHide(iconView, icon)
        titleView.text = text
        titleView.setTextColor(labelColor)
        setBackground(ColorDrawable(background))
    }
}
