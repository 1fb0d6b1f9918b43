/*
 * Builds one merch list cell inside a BaseCellView and, on each bind, fills it from a LineupItem:
 * the name, a row of tag chips, a like button and a thumbnail. The thumbnail's height follows the
 * tenant's image aspect ratio when one is set. The root view and the like button both carry the
 * item as their tag and use this view as their click listener. onClick reads that tag back and
 * routes the click to the like, editable-item or plain-item callback.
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
import app.analytics.events.ImageViewKt
import app.state.LineupItem
import com.solbevia.fespli.view.TagView
import com.quarizo.fes.R
import util.ViewUtils

@Suppress("UNUSED_PARAMETER")
class MerchCellView(context: Context) : BaseCellView(context, null, 0), View.OnClickListener {

	/**
	 * Inflated root of the cell layout. It receives item clicks, as opposed to like clicks.
	 */
	val itemView: View

	val thumbImage: ImageView
	val artistName: TextView
	val likeButton: ImageButton
	val tagsContainer: LinearLayout

	var listener: CarouselItemListener? = null
	/**
	 * Chooses the editable-item callback in onClick; only bindEditable sets it.
	 */
	var editable: Boolean = false

	init {
		// The layout is inflated against this view for its layout params but not attached, so the
		// explicit addView below is the only attach.
		itemView = LayoutInflater.from(context).inflate(R.layout.lineup_recycler_view_merch_list_cell, this, false)
		addView(itemView)

		artistName = findViewById(R.id.lineup_recycler_view_merch_list_cell_artist_name_text)
		likeButton = findViewById(R.id.lineup_recycler_view_merch_list_cell_like_image_button)
		thumbImage = findViewById(R.id.lineup_recycler_view_merch_list_cell_thumb_image)
		tagsContainer = findViewById(R.id.lineup_recycler_view_merch_list_cell_tags)
	}

	override fun bind(item: LineupItem, editable: Boolean, listener: CarouselItemListener?) {
		this.listener = listener

		// The item is kept on the view so onClick can get it back without holding a field.
		itemView.tag = item
		itemView.setOnClickListener(this)

		// Theme colour if one is configured, otherwise the bundled resource colour
		thumbImage.setBackgroundColor(ViewUtils.getUiColor(context, "artistImageBackground") ?: ViewUtils.getColorCompat(context, R.color.artistImageBackground))
		artistName.setTextColor(ViewUtils.getUiColor(context, "textColorSecondary") ?: ViewUtils.getColorCompat(context, R.color.textColorSecondary))

		artistName.text = item.name
		// Cells are rebound to other items, so old chips must be cleared or they would pile up.
		tagsContainer.removeAllViews()
		(item.tags ?: emptyList()).forEachIndexed { index, tag ->
			val tagView = TagView(context)
			tagView.bindTag(tag, context)
			val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			// Only gaps between chips get a start margin; three tags get start margins of 0, 2dp
			// and 2dp.
			if (index != 0) {
				params.marginStart = ViewUtils.dp2px(context, 2f).toInt()
			}
			params.topMargin = ViewUtils.dp2px(context, 2f).toInt()
			params.bottomMargin = ViewUtils.dp2px(context, 2f).toInt()
			tagView.layoutParams = params
			tagsContainer.addView(tagView)
		}
		val likeButtonDrawableName = if (item.hasTicket()) {
			"like_lineup_single_active"
		} else {
			"like_lineup_single_inactive"
		}
		likeButton.background = ViewUtils.getUiDrawable(context, likeButtonDrawableName)
		likeButton.tag = item
		likeButton.setOnClickListener(this)

		// With no timetable entries there is nothing to like, so the button is hidden.
		if (item.timetableItems.isEmpty()) {
			ViewUtils.hide(likeButton)
		} else {
			ViewUtils.show(likeButton)
		}

		val state = ViewUtils.getStore(context)?.state
		val artistImageAspectRatio = state?.tenant?.artistImageAspectRatio
		// Height comes from the params width divided by the ratio, e.g. width 300 and ratio 1.5
		// give 200. The cast requires the thumbnail's parent to be a LinearLayout.
		if (artistImageAspectRatio != null) {
			thumbImage.layoutParams = (thumbImage.layoutParams as LinearLayout.LayoutParams).apply {
				height = (width / artistImageAspectRatio).toInt()
			}
		}
		thumbImage.scaleType = ImageView.ScaleType.FIT_CENTER

		// The placeholder is the theme background colour as a drawable, or null when no theme
		// colour is configured.
		ImageViewKt.setImage(thumbImage, item.thumbnail, ViewUtils.getUiColor(context, "artistImageBackground")?.let { ColorDrawable(it) }, null, null, false, ViewUtils.getUiDrawable(context, "no_image"), 4 or 8 or 16)
	}

	override fun bindEditable(item: LineupItem, listener: CarouselItemListener?) {
		editable = true
		bind(item, true, listener)
	}

	override fun onClick(v: View?) {
		val tag = v?.tag
		// Clicks on views whose tag is not a LineupItem are ignored.
		val item = tag as? LineupItem ?: return

		// The view id separates like-button clicks from clicks on the cell itself.
		if (v?.id == R.id.lineup_recycler_view_merch_list_cell_like_image_button) {
			listener?.onLikeClicked(item)
		} else {
			if (editable) {
				listener?.onEditableItemClicked(item)
			} else {
				listener?.onItemClicked(item)
			}
		}
	}
}
