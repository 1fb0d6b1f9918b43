/*
 * Holds one full-width HomeMenuView and rebuilds its menuContainer on every bind: the old rows are
 * removed, then the menu data is laid out COLUMNS items per row. Each bind also sets a new click
 * listener that forwards taps to the given HomeListener.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.home.HomeListener
import app.ui.HomeMenuClickListener
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HomeMenuView

/**
 * The home screen's menu section (ThemeResourceProvider.provideInfoView): a HomeMenuView whose
 * rows of [COLUMNS] items are rebuilt on each bind. A tapped item goes to the home listener.
 */
open class ItemBinding @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val menuView = HomeMenuView(context, null)

    init {
        addView(menuView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    open fun bind(item: HomeItem.Menus, home: Home?, selectedIndex: Int, listener: HomeListener) {
        menuView.setHomeMenuViewListener(HomeMenuClickListener { v, menuItem -> listener.onMenuItemSelected(v, menuItem) })
        val container = menuView.menuContainer
        container.removeAllViews()
        // The rows are cleared before this check, so a null home leaves the section empty.
        if (home == null) return
        // Six items make a row of 4 and a row of 2; with zero width and equal weights, the last
        // row's two items each take half the width.
        item.data.chunked(COLUMNS).forEach { row ->
            val rowLayout = menuView.createRowLayout()
            row.forEach {
                rowLayout.addView(
                    menuView.createItemView(it, home, false),
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                )
            }
            container.addView(rowLayout)
        }
    }

    companion object {
        const val COLUMNS = 4
    }
}
