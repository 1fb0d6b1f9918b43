/*
 * A Material toggle group that registers a ButtonToggleListener on the main looper once it is
 * inflated, and exposes a public listener set and a selected index that starts at -1. Unlike
 * ActionBarButtonToggleGroup, it does no width sizing, and it passes 1 rather than 0 as the
 * listener's last argument.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup
import app.ui.ButtonToggleListener

class ButtonToggleGroup(
    context: Context,
    attrs: AttributeSet?,
) : MaterialButtonToggleGroup(
    context,
    attrs,
    0,
) {
    interface OnToggleSelectedListener {
        fun onToggleSelected(
            group: ButtonToggleGroup,
            selectedIndex: Int,
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField val listeners: MutableSet<OnToggleSelectedListener> = mutableSetOf()

    @JvmField var selectedIndex: Int = -1

    override fun onFinishInflate() {
        super.onFinishInflate()
        val handler = Handler(Looper.getMainLooper())
        addOnButtonCheckedListener(ButtonToggleListener(this, handler, 1))
    }
}
