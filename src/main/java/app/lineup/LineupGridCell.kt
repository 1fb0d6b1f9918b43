/*
 * Shows one lineup artist as a grid cell. The layout is inflated once, and every bindItem call
 * resets each child view for the given item. Colours come from theme attributes, falling back to
 * colour resources. Time and stage come from the first timetable entry only, the tag row is
 * rebuilt, and the thumbnail may take its aspect ratio from the current tenant. The root view and
 * the like button both carry the item as their tag, so onClick can read it back and pass it to the
 * listener.
 */
package app.lineup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.AppState
import app.analytics.events.ImageViewKt
import app.lineup.CarouselItemListener
import app.state.LineupItem
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.TagView
import com.quarizo.fes.R
import util.ViewUtils

class LineupGridCell(context: Context) : BaseCellView(context, null, 0), View.OnClickListener {

    val artistNameText: TextView
    val startTimeText: TextView
    val stageText: TextView
    val moreText: TextView
    val likeButton: ImageButton
    val thumbImage: ImageView
    var listener: CarouselItemListener? = null

    val tagsLayout: LinearLayout

    /**
     * Inflated without attaching, then added in init as the cell's single child.
     */
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_grid_cell, this, false)

    init {
        this.addView(this.itemView)
        this.artistNameText = this.findViewById(R.id.lineup_recycler_view_grid_cell_artist_name_text)
        this.startTimeText = this.findViewById(R.id.lineup_recycler_view_grid_cell_start_time_text)
        this.stageText = this.findViewById(R.id.lineup_recycler_view_grid_cell_stage_text)
        this.moreText = this.findViewById(R.id.lineup_recycler_view_grid_cell_more_text)
        this.likeButton = this.findViewById(R.id.lineup_recycler_view_grid_cell_like_image_button)
        this.thumbImage = this.findViewById(R.id.lineup_recycler_view_grid_cell_thumb_image)
        this.tagsLayout = this.findViewById(R.id.lineup_recycler_view_grid_cell_tags)
    }

    override fun bindItem(item: LineupItem, showPlaceholder: Boolean, listener: CarouselItemListener?) {
        this.listener = listener
        // onClick reads this tag to recover the item for a tap on the cell body.
        this.itemView.setTag(item)
        this.itemView.setOnClickListener(this)

        // When colorAttr yields null, the colour resource of the same name is used.
        val bg = ViewUtils.colorAttr(context, "artistImageBackground") ?: ViewUtils.colorRes(context, R.color.artistImageBackground)
        this.thumbImage.setBackgroundColor(bg)

        val secondary = ViewUtils.colorAttr(context, "textColorSecondary") ?: ViewUtils.colorRes(context, R.color.textColorSecondary)
        this.artistNameText.setTextColor(secondary)

        val tertiary = ViewUtils.colorAttr(context, "textColorTertiary") ?: ViewUtils.colorRes(context, R.color.textColorTertiary)
        this.startTimeText.setTextColor(tertiary)
        this.stageText.setTextColor(tertiary)

        val tertiary2 = ViewUtils.colorAttr(context, "textColorTertiary") ?: ViewUtils.colorRes(context, R.color.textColorTertiary)
        this.moreText.setTextColor(tertiary2)

        this.artistNameText.setText(item.name)

        // Only the first timetable entry is shown; with no entries both texts are cleared.
        val firstItem = item.timetableItems.firstOrNull()
        this.startTimeText.setText(firstItem?.time)
        this.stageText.setText(firstItem?.stage)

        // Removing old tags first stops them piling up when the cell is bound again.
        this.tagsLayout.removeAllViews()
        val tags = item.tags ?: emptyList<Tag>()
        for ((index, tag) in tags.withIndex()) {
            val tagView = TagView(context)
            tagView.bindTag(tag, context)

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The first tag gets no start margin, so only the gaps between tags are 2dp.
            if (index != 0) {
                params.marginStart = ViewUtils.dpToPx(context, 2.0f).toInt()
            }
            params.topMargin = ViewUtils.dpToPx(context, 2.0f).toInt()
            params.bottomMargin = ViewUtils.dpToPx(context, 2.0f).toInt()

            tagView.setLayoutParams(params)
            this.tagsLayout.addView(tagView)
        }

        // Reserve the tag row height when there are no tags
        if (tags.isEmpty() && !showPlaceholder) {
            val tagView = TagView(context)
            tagView.setContent(null, "dummy", 0, 0)

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.marginStart = ViewUtils.dpToPx(context, 2.0f).toInt()
            params.topMargin = ViewUtils.dpToPx(context, 2.0f).toInt()
            params.bottomMargin = ViewUtils.dpToPx(context, 2.0f).toInt()

            tagView.setLayoutParams(params)
            this.tagsLayout.addView(tagView)
        }

        ViewUtils.setText(this.moreText, ViewUtils.stringByName(context, "more_label"))

        // The label appears only when there are entries beyond the first one shown.
        if (item.timetableItems.size > 1) {
            ViewUtils.show(this.moreText)
        } else {
            ViewUtils.hide(this.moreText)
        }

        val likeDrawable = if (item.hasTicket()) {
            ViewUtils.drawable(context, "like_lineup_active")
        } else {
            ViewUtils.drawable(context, "like_lineup_inactive")
        }
        this.likeButton.background = likeDrawable
        // The button carries the item too, because onClick reads the tag of whichever view was
        // clicked.
        this.likeButton.tag = item
        this.likeButton.setOnClickListener(this)

        // With no timetable entries the like button is hidden.
        if (item.timetableItems.isEmpty()) {
            ViewUtils.hide(this.likeButton)
        } else {
            ViewUtils.show(this.likeButton)
        }

        this.thumbImage.scaleType = ImageView.ScaleType.FIT_CENTER

        val bgColor = ViewUtils.colorAttr(context, "artistImageBackground")
        // Unlike the background colour above, there is no resource fallback here: the placeholder
        // is null when the attribute yields nothing.
        val colorDrawable = bgColor?.let { ColorDrawable(it) }
        val placeholder = colorDrawable
        ImageViewKt.setImage(this.thumbImage, item.thumbnail, placeholder, null, null, false, ViewUtils.drawable(context, "no_image"), 4 or 8 or 16)

        val stateStore = ViewUtils.getStateStore(context)
        val app = stateStore?.state
        val state = app as? AppState
        val ratio = state?.tenant?.artistImageAspectRatio
        // The cast below needs thumbImage to sit in a ConstraintLayout; a ratio such as 1.5
        // becomes the string "1.5".
        if (ratio != null) {
            val lp = this.thumbImage.getLayoutParams()
            val constraintLp = lp as ConstraintLayout.LayoutParams
            constraintLp.dimensionRatio = ratio.toString()
            this.thumbImage.setLayoutParams(constraintLp)
        }
    }

    override fun bindItemDefault(item: LineupItem, listener: CarouselItemListener?) {
        // Passing true here means a cell with no tags gets no dummy tag.
        this.bindItem(item, true, listener)
    }

    override fun onClick(v: View?) {
        val tag = v?.getTag()
        val item = tag as? LineupItem ?: return

        val viewId = v?.getId()
        // Any clicked view other than the like button that carries a LineupItem counts as an item
        // click.
        if (viewId == R.id.lineup_recycler_view_grid_cell_like_image_button) {
            this.listener?.onLikeClicked(item)
        } else {
            val listener = this.listener
            listener?.onItemClicked(item)
        }
    }
}
