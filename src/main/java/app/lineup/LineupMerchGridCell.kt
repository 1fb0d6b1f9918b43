/*
 * Displays one lineup item as a merch grid tile with the artist name, tag chips, a like button and
 * a thumbnail. bind stores the item as the tag of the root view and the like button, and onClick
 * reads it back to choose the like or item callback. Unlike the list cell, this tile shows no
 * timetable text and has no select mode. When an item has no tags and is not highlighted, bind
 * adds a placeholder chip. The thumbnail's shape is set through a ConstraintLayout dimension
 * ratio.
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
import androidx.core.view.updateLayoutParams
import app.analytics.events.ImageViewKt
import app.state.LineupItem
import com.quarizo.fes.R
import com.solbevia.fespli.view.TagView
import util.ViewUtils

class LineupMerchGridCell : BaseCellView, View.OnClickListener {
  var listener: CarouselItemListener? = null

  private val root: View
  private val artistNameText: TextView
  private val likeButton: ImageButton
  private val thumbImage: ImageView
  private val tagsLayout: LinearLayout

  constructor(context: Context) : super(context, null, 0) {
    val inflater = LayoutInflater.from(context)
    // The layout is inflated without attaching and then added explicitly, so root refers to the
    // inflated layout and can receive the click listener and tag.
    root = inflater.inflate(R.layout.lineup_recycler_view_merch_grid_cell, this, false)
    addView(root)

    artistNameText = findViewById(R.id.lineup_recycler_view_merch_grid_cell_artist_name_text)
    likeButton = findViewById(R.id.lineup_recycler_view_merch_grid_cell_like_image_button)
    thumbImage = findViewById(R.id.lineup_recycler_view_merch_grid_cell_thumb_image)
    tagsLayout = findViewById(R.id.lineup_recycler_view_merch_grid_cell_tags)
  }

  override fun bind(
    item: LineupItem,
    highlighted: Boolean,
    listener: CarouselItemListener?
  ) {
    this.listener = listener
    root.tag = item
    root.setOnClickListener(this)
    thumbImage.setBackgroundColor(ViewUtils.getThemeColor(context, "artistImageBackground") ?: ViewUtils.getColor(context, R.color.artistImageBackground))
    artistNameText.setTextColor(ViewUtils.getThemeColor(context, "textColorSecondary") ?: ViewUtils.getColor(context, R.color.textColorSecondary))

    artistNameText.text = item.name

    // Reused tiles would otherwise keep chips from their previous item.
    tagsLayout.removeAllViews()
    (item.tags ?: listOf()).forEachIndexed { i, tag ->
      val tagView = TagView(context)
      tagView.bindTag(tag, context)
      val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      // Chip margins: the first chip has no start margin, later chips get 2dp, and every chip gets
      // 2dp above and below.
      if (i != 0) {
        lp.marginStart = ViewUtils.dpToPx(context, 2f).toInt()
      }
      lp.topMargin = ViewUtils.dpToPx(context, 2f).toInt()
      lp.bottomMargin = ViewUtils.dpToPx(context, 2f).toInt()
      tagView.layoutParams = lp
      tagsLayout.addView(tagView)
    }
    // A null tag list counts as empty. bindSelectable passes highlighted as true, so selectable
    // tiles never receive the placeholder.
    if ((item.tags ?: listOf()).isEmpty() && !highlighted) {
      // Placeholder tag for items without tags
      val tagView = TagView(context)
      tagView.setContent(null, "dummy", 0, 0)
      val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      // Unlike the first real chip, the placeholder always gets a start margin.
      lp.marginStart = ViewUtils.dpToPx(context, 2f).toInt()
      lp.topMargin = ViewUtils.dpToPx(context, 2f).toInt()
      lp.bottomMargin = ViewUtils.dpToPx(context, 2f).toInt()
      tagView.layoutParams = lp
      tagsLayout.addView(tagView)
    }

    // These icon names differ from the list cell's "single" variants.
    val likeIconUrl = if (item.hasTicket()) "like_lineup_active" else "like_lineup_inactive"
    likeButton.background = ViewUtils.getDrawable(context, likeIconUrl)
    likeButton.tag = item
    likeButton.setOnClickListener(this)
    // The button is hidden for items with no timetable entries, though its icon and listener are
    // still assigned.
    if (item.timetableItems.isEmpty()) {
      ViewUtils.hide(likeButton)
    } else {
      ViewUtils.show(likeButton)
    }

    thumbImage.scaleType = ImageView.ScaleType.FIT_CENTER
    ImageViewKt.setImage(
      thumbImage,
      item.thumbnail,
      ViewUtils.getThemeColor(context, "artistImageBackground")?.let {
        ColorDrawable(it)
      },
      null, null, false, ViewUtils.getDrawable(context, "no_image"), 4 or 8 or 16
    )

    (ViewUtils.getStore(context)?.state?.tenant?.artistImageAspectRatio)?.also { ratio ->
      thumbImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
        // ConstraintLayout reads a bare number as width divided by height, so a ratio of 1.5 makes
        // the height two thirds of the width when one side is left to the constraints.
        this.dimensionRatio = ratio.toString()
      }
    }
  }

  override fun bindSelectable(
    item: LineupItem,
    listener: CarouselItemListener?
  ) {
    // The only difference from a normal bind is highlighted = true, which suppresses the
    // placeholder chip. Clicks still go to onItemClick.
    bind(item, true, listener)
  }

  override fun onClick(v: View?) {
    val item = v?.tag as? LineupItem ?: return
    // Like-button clicks are matched by view id. Every other tagged view, including root, reports
    // an item click.
    if (v?.id == R.id.lineup_recycler_view_merch_grid_cell_like_image_button) {
      listener?.onLikeClick(item)
    } else {
      listener?.onItemClick(item)
    }
  }
}
