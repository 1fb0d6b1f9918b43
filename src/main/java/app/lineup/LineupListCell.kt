/*
 * Displays one lineup item as a list row with the artist name, the time and stage of its first
 * timetable entry, tag chips, a "more" label, a like button and a thumbnail. bind fills every view
 * from the item and stores the item as the tag of both the root view and the like button. onClick
 * reads that tag back and chooses the like, select or plain click callback. bindSelectable runs
 * bind first and then turns on select mode, because bind always turns it off.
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
import androidx.core.view.updateLayoutParams
import app.analytics.events.ImageViewKt
import app.state.LineupItem
import com.quarizo.fes.R
import com.solbevia.fespli.view.TagView
import util.ViewUtils

class LineupListCell(context: Context) : BaseCellView(context, null, 0), View.OnClickListener {
  var listener: CarouselItemListener? = null
  /**
   * True only after bindSelectable. bind clears it so that a reused cell bound normally goes back
   * to plain item clicks.
   */
  private var selectMode: Boolean = false

  private val root: View
  private val artistNameText: TextView
  private val startTimeText: TextView
  private val stageText: TextView
  private val moreText: TextView
  private val likeButton: ImageButton
  private val thumbImage: ImageView
  private val tagsLayout: LinearLayout

  init {
    val inflater = LayoutInflater.from(context)
    // The layout is inflated with attachToRoot false and then added by hand, so that root holds
    // the inflated layout itself and can carry the click listener and item tag.
    root = inflater.inflate(R.layout.lineup_recycler_view_list_cell, this, false)
    addView(root)

    artistNameText = findViewById(R.id.lineup_recycler_view_list_cell_artist_name_text)
    startTimeText = findViewById(R.id.lineup_recycler_view_list_cell_start_time_text)
    stageText = findViewById(R.id.lineup_recycler_view_list_cell_stage_text)
    moreText = findViewById(R.id.lineup_recycler_view_list_cell_more_text)
    likeButton = findViewById(R.id.lineup_recycler_view_list_cell_like_image_button)
    thumbImage = findViewById(R.id.lineup_recycler_view_list_cell_thumb_image)
    tagsLayout = findViewById(R.id.lineup_recycler_view_list_cell_tags)
  }

  override fun bind(
    item: LineupItem,
    highlighted: Boolean,
    listener: CarouselItemListener?
  ) {
    this.listener = listener
    selectMode = false
    root.tag = item
    root.setOnClickListener(this)
    // Each color comes from the theme lookup when it returns a value, and from the bundled color
    // resource when it returns null.
    thumbImage.setBackgroundColor(ViewUtils.getThemeColor(context, "artistImageBackground") ?: ViewUtils.getColor(context, R.color.artistImageBackground))
    artistNameText.setTextColor(ViewUtils.getThemeColor(context, "textColorSecondary") ?: ViewUtils.getColor(context, R.color.textColorSecondary))
    startTimeText.setTextColor(ViewUtils.getThemeColor(context, "textColorTertiary") ?: ViewUtils.getColor(context, R.color.textColorTertiary))
    stageText.setTextColor(ViewUtils.getThemeColor(context, "textColorTertiary") ?: ViewUtils.getColor(context, R.color.textColorTertiary))
    moreText.setTextColor(ViewUtils.getThemeColor(context, "textColorTertiary") ?: ViewUtils.getColor(context, R.color.textColorTertiary))

    artistNameText.text = item.name

    // Only the first timetable entry is shown. An empty list gives null, so both setTextOrHide
    // calls receive null.
    var timetableItem = item.timetableItems.firstOrNull()
    ViewUtils.setTextOrHide(startTimeText, timetableItem?.time)
    ViewUtils.setTextOrHide(stageText, timetableItem?.stage)

    // Cells are rebound on reuse, so chips from the previous item must be removed before new ones
    // are added.
    tagsLayout.removeAllViews()
    (item.tags ?: listOf()).forEachIndexed { i, tag ->
      val tagView = TagView(context)
      tagView.bindTag(tag, context)
      val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      // The first chip gets no leading gap. With three tags the start margins are 0, 2dp and 2dp,
      // and every chip gets 2dp above and below.
      if (i != 0) {
        lp.marginStart = ViewUtils.dpToPx(context, 2f).toInt()
      }
      lp.topMargin = ViewUtils.dpToPx(context, 2f).toInt()
      lp.bottomMargin = ViewUtils.dpToPx(context, 2f).toInt()
      tagView.layoutParams = lp
      tagsLayout.addView(tagView)
    }
    ViewUtils.setTextOrHide(moreText, ViewUtils.getStringOrNull(context, "more_label"))
    // Visibility is settled here by the entry count, overriding whatever setTextOrHide chose. With
    // two or more entries the label shows even if the string lookup returned null.
    if (item.timetableItems.size > 1) {
      ViewUtils.show(moreText)
    } else {
      ViewUtils.hide(moreText)
    }
    val likeIconUrl = if (item.hasTicket()) "like_lineup_single_active" else "like_lineup_single_inactive"
    likeButton.background = ViewUtils.getDrawable(context, likeIconUrl)
    likeButton.tag = item
    likeButton.setOnClickListener(this)
    // An item with no timetable entries has nothing to like, so the button is hidden. Its icon and
    // listener are still set.
    if (item.timetableItems.isEmpty()) {
      ViewUtils.hide(likeButton)
    } else {
      ViewUtils.show(likeButton)
    }

    (ViewUtils.getStore(context)?.state?.tenant?.artistImageAspectRatio)?.also { ratio ->
      thumbImage.updateLayoutParams<LinearLayout.LayoutParams> {
        // The height is derived from the layout-param width. For example, width 300 px and ratio
        // 1.5 give 300 / 1.5 = 200, and toInt truncates any fraction.
        this.height = (this.width / ratio).toInt()
      }
    }

    thumbImage.scaleType = ImageView.ScaleType.FIT_CENTER
    // A ColorDrawable is built only when the theme color exists and is null otherwise. The
    // "no_image" drawable is passed separately from it.
    ImageViewKt.setImage(
      thumbImage,
      item.thumbnail,
      ViewUtils.getThemeColor(context, "artistImageBackground")?.let {
        ColorDrawable(it)
      },
      null, null, false, ViewUtils.getDrawable(context, "no_image"), 4 or 8 or 16
    )
  }

  override fun bindSelectable(
    item: LineupItem,
    listener: CarouselItemListener?
  ) {
    // highlighted is always true here. selectMode must be set after bind, since bind resets it to
    // false.
    bind(item, true, listener)
    selectMode = true
  }

  override fun onClick(v: View?) {
    // Clicks from views whose tag is not a LineupItem are ignored.
    val item = v?.tag as? LineupItem ?: return
    // The like button is checked first, so its clicks never reach the select or item callbacks,
    // even in select mode.
    if (v?.id == R.id.lineup_recycler_view_list_cell_like_image_button) {
      listener?.onLikeClick(item)
    } else if (selectMode) {
      listener?.onItemSelect(item)
    } else {
      listener?.onItemClick(item)
    }
  }
}
