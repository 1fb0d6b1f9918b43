/*
 * A card that inflates the home menu layout and builds its entries. createRowLayout makes
 * full-width horizontal rows, and createItemView makes one bound item view per menu item; the
 * caller places them into menuContainer. Each item view carries its HomeMenuItem as its tag, so
 * onClick can hand the item to the listener set through setHomeMenuViewListener. Text, icon, tint
 * and background are chosen from the item, from named resources and from the colours in the
 * current state store.
 */
package com.solbevia.fespli.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.model.RenderingMode
import com.quarizo.fes.R
import app.databinding.HomeMenuItemBinding
import app.analytics.events.setImage
import app.ui.HomeMenuClickListener
import util.getColorCompat
import util.getColorOrNull
import util.getImage
import util.getStateStore
import util.getStringOrNull
import util.makeInvisible
import util.show
import util.toUriOrNull

class HomeMenuView : CardView, View.OnClickListener {
    companion object {}

    lateinit var menuContainer: LinearLayout

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Attaches the layout to this card, so menuContainer can be found as soon as construction
        // ends.
        LayoutInflater.from(context).inflate(R.layout.home_menu, this, true)
        menuContainer = findViewById<LinearLayout>(R.id.home_menu_container)
    }

    private var listener: HomeMenuClickListener? = null
    private var hiddenItemBg = false

    fun setHiddenItemBg(hidden: Boolean) {
        hiddenItemBg = hidden
    }

    fun setHomeMenuViewListener(v: HomeMenuClickListener) {
        listener = v
    }

    fun createRowLayout(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
        }
    }

    fun createItemView(item: HomeMenuItem, home: Home, hidden: Boolean): View {
        val binding = DataBindingUtil.inflate<HomeMenuItemBinding>(
            LayoutInflater.from(context),
            R.layout.home_menu_item,
            null,
            false,
        )
        // A missing store leaves the binding's colours null.
        val store = context.getStateStore()
        val colors = store?.state?.colors
        binding.colors = colors
        val itemView = binding.root.apply {
            tag = item
            setOnClickListener(this@HomeMenuView)
        }
        val textView: TextView = itemView.findViewById(R.id.home_menu_text)
        // The title falls back to a string keyed by the item name, for example home_menu_tickets
        // for the name tickets, and then to the bare name.
        textView.text = item.title ?: getStringOrNull(context, "home_menu_${item.name}") ?: item.name

        val bgView: ImageView = itemView.findViewById(R.id.home_menu_icon_bg)
        // The hidden flag affects only the background image; the icon and text are set up either
        // way.
        if (hidden) {
            bgView.makeInvisible()
        } else {
            bgView.show()
            bgView.setImage(context.getImage("home_menu_icon_bg"))
        }

        val iconView: ImageView = itemView.findViewById(R.id.home_menu_icon)
        val icon = context.getImage("home_menu_icon_${item.name}")
        val menuTint = getColorOrNull(context, "homeMenuTint") ?: getColorCompat(context, R.color.homeMenuTint)
        // TEMPLATE icons take the menu tint and ORIGINAL icons keep their own colours. Icons with
        // any other mode are tinted only when their content type is drawable/vector.
        when (icon.renderingMode) {
            RenderingMode.TEMPLATE -> {
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(menuTint))
            }

            RenderingMode.ORIGINAL -> {
                ImageViewCompat.setImageTintList(iconView, null)
            }

            else -> {
                if (icon.contentType == "drawable/vector") {
                    ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(menuTint))
                } else {
                    ImageViewCompat.setImageTintList(iconView, null)
                }
            }
        }
        iconView.setImage(icon)

        // An item is active when it has sub menus or a URL that parses. Otherwise its icon and
        // text are dimmed to half opacity and the text is disabled, but the click listener stays
        // attached, so clicks on dimmed items still reach onItemClick.
        if (item.subMenus?.isNotEmpty() == true || item.url?.toUriOrNull() != null) {
            iconView.colorFilter = null
            iconView.alpha = 1.0f
            textView.alpha = 1.0f
            textView.isEnabled = true
        } else {
            iconView.alpha = 0.5f
            textView.alpha = 0.5f
            textView.isEnabled = false
        }
        return itemView
    }

    override fun onClick(v: View?) {
        val item = v?.tag as? HomeMenuItem ?: return
        listener?.onItemClick(v, item)
    }
}
