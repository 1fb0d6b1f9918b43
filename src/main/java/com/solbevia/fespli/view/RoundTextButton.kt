/*
 * Inflates a button layout and exposes its title, detail and background views. Clicks are caught
 * on an inner selectable view, which has this button as its listener. They are then passed on to
 * the caller's listener with this button as the source view.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.fes.R

class RoundTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    View.OnClickListener {

    @JvmField val titleView: TextView

    @JvmField val detailView: TextView

    val backgroundView: View

    private val indicatorView: ImageView

    private val selectableView: View

    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.round_text_button, this, true)
        titleView = findViewById(R.id.round_text_button_title)
        detailView = findViewById(R.id.round_text_button_detail)
        backgroundView = findViewById(R.id.round_text_button_background)
        indicatorView = findViewById(R.id.round_text_button_indicator)
        selectableView = findViewById(R.id.round_text_button_selectable)
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(this)
    }

    /**
     * The listener is stored here instead of being set on the frame, so only touches on the
     * selectable child fire it. Passing null still leaves this button as the child's listener, and
     * onClick then does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        selectableView.setOnClickListener(this)
        this.clickListener = l
    }
}
