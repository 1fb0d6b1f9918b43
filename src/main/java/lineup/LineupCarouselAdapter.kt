/*
 * Feeds a horizontal RecyclerView carousel from a fixed list of LineupItem values. Each holder is
 * built once by inflating the carousel layout and inserting a view from AppConstants.imageLoader
 * into the card, stretched to fill it. Binding then resizes and recolors the card and hands the
 * item and listener to that inserted view when it is a BaseCellView.
 */
package lineup

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.lineup.BaseCellView
import app.lineup.CarouselItemListener
import com.quarizo.fes.R
import app.dialog.AppConstants
import app.state.LineupItem
import util.dpToPx
import util.getColorAttr
import util.screenWidth
import app.backgrounds.BindingInflater

class LineupCarouselAdapter(
    val items: List<LineupItem>,
    val listener: CarouselItemListener
) : RecyclerView.Adapter<LineupCarouselAdapter.CarouselViewHolder>() {

    class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The card that onCreateViewHolder fills and onBindViewHolder resizes on every bind.
         */
        val cardView: CardView = view.findViewById(R.id.lineup_item_carousel_item_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val inflatedView = BindingInflater.inflate(parent, R.layout.lineup_item_carousel_item)
        val holder = CarouselViewHolder(inflatedView)

        val factory = AppConstants.instance
        val imageLoader = AppConstants.imageLoader
        val footerCard = imageLoader.provideFooterIcon(parent.context)

        // Both the inserted view and its own first child get MATCH_PARENT params so the content
        // fills the card.
        footerCard.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        footerCard.children.firstOrNull()?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Added once per holder, so rebinding reuses this view rather than stacking more children.
        holder.cardView.addView(footerCard)

        return holder
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val context = holder.itemView.context
        // A missing theme attribute falls back to color int 0.
        holder.cardView.setCardBackgroundColor(context.getColorAttr("secondaryGroupedBackground") ?: 0)
        val carouselParams = holder.cardView.layoutParams as ViewGroup.MarginLayoutParams
        // Width in dp is the screen width minus 32, capped at 343: a 360 dp screen gives 328, a
        // 400 dp screen gives 343.
        val safeWidth = minOf(343, context.screenWidth() - 32).toFloat()
        carouselParams.width = context.dpToPx(safeWidth).toInt()
        carouselParams.topMargin = context.dpToPx(16f).toInt()
        carouselParams.bottomMargin = context.dpToPx(16f).toInt()
        holder.cardView.layoutParams = carouselParams

        // RecyclerView only passes positions below getItemCount, which is items.size.
        val item = items[position]
        // The cell view added in onCreateViewHolder is the card's first child
        (holder.cardView.children.firstOrNull() as? BaseCellView)?.bind(item, listener)
    }

    override fun getItemCount() = items.size
}
