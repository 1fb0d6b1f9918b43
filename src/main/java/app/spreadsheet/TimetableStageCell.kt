/*
 * Draws one timetable header cell: a title bar that shows either the item's image or its title,
 * nested cells for the item's children, and one column of badges per stage. bind must run first,
 * because it builds childCells and badgeContainers, which bindBadges, setBadges and layoutChildren
 * index into. The same item must be passed to all of them so those indexes line up with
 * item.children and item.stages. bind and layoutChildren recurse into the child cells, and
 * bindBadges does so for category items.
 */
package app.spreadsheet

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.databinding.TimetableStageCellBinding
import app.state.Badge
import app.ui.BadgeView
import app.ui.Corner
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import unnamed.TimetableItem2
import util.ViewUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class TimetableStageCell(context: Context) : FrameLayout(context, null, 0) {
  /**
   * Cells built from item.children in the last bind, in the same order.
   */
  val childCells = ArrayList<TimetableStageCell>()

  lateinit var titleContainer: RoundFrameLayout
  lateinit var badgesContainer: FrameLayout
  /**
   * One vertical column per entry of item.stages, in order; setBadges(i) fills column i.
   */
  val badgeContainers = ArrayList<LinearLayout>()
  lateinit var titleView: AppCompatTextView
  lateinit var imageView: ImageView

  init {
    val binding = DataBindingUtil.inflate<TimetableStageCellBinding>(LayoutInflater.from(context), R.layout.timetable_stage_cell, this, true)
    val colors = ViewUtils.getStateStore(context)?.state?.colors
    binding.colors = colors
    // Applies the colour binding at once instead of on the next frame.
    binding.executePendingBindings()

    titleContainer = findViewById(R.id.timetable_stage_cell_title_container)
    titleView = findViewById(R.id.timetable_stage_cell_title)
    imageView = findViewById(R.id.timetable_stage_cell_image)
    badgesContainer = findViewById(R.id.timetable_stage_cell_badges)
  }

  fun bind(item: TimetableItem2, roundCorners: List<Corner>) {
    // Removes the child cells of the previous bind, so rebinding does not stack old children.
    childCells.forEach {
      removeView(it)
    }

    childCells.clear()

    val colors = item.getColor(context)

    titleContainer.cornerRadius = ViewUtils.dpToPx(this, 6f)
    titleContainer.roundCorners = roundCorners.toTypedArray()

    // parseUri only gates the load; Picasso is given the raw string. On success the image replaces
    // the title, and on failure the title shows instead.
    item.image?.value?.let(ViewUtils::parseUri)?.also {
      Picasso.get().load(item.image?.value).into(imageView, object : Callback {
        override fun onSuccess() {
          ViewUtils.showView(imageView)

          ViewUtils.hideView(titleView)
        }

        override fun onError(e: Exception?) {
          ViewUtils.hideView(imageView)

          ViewUtils.showView(titleView)
        }

      })
    }

    titleView.text = item.title
    titleView.setTextColor(colors.headerText)
    titleContainer.setBackgroundColor(colors.headerBg)

    // Children get an empty corner list and build their own children through the same bind.
    item.children.forEach { child ->
      TimetableStageCell(context).also { view ->
        view.bind(child, ArrayList())
        addView(view)
        childCells.add(view)
      }
    }

    // The badge columns of the previous bind are removed before new ones are made.
    for (badgeContainer in badgeContainers) {
      badgesContainer.removeView(badgeContainer)
    }

    badgeContainers.clear()

    for (i in item.stages) {
      LinearLayout(context).also { linearLayout ->
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        badgesContainer.addView(linearLayout)
        badgeContainers.add(linearLayout)
      }
    }
  }

  fun bindBadges(item: TimetableItem2, timetableStageTags: HashMap<Int, List<Badge>>) {
    when (item) {
      is TimetableItem2.StageItem -> {
        // A stage item puts its badges in column 0, so its stages must have given it at least one
        // column; a stage with no entry in the map gets an empty column.
        timetableStageTags[item.stage.id].also { badges ->
          setBadges(0, badges ?: emptyList())
        }
      }
      is TimetableItem2.CategoryItem -> {
        val items = item.children

        var currentIndex = 0
        // The column index follows the order of item.stages, matching the columns made by bind.
        for (i in item.stages) {
          timetableStageTags[i.id].also { badges ->
            setBadges(currentIndex++, badges ?: emptyList())
          }
        }

        // childCells[i] was built from items[i], so each child receives its own item's badges.
        val childrenCount = this.childCells.size
        for (i in 0 until childrenCount) {
          this.childCells[i].bindBadges(items[i], timetableStageTags)
        }
      }
    }
  }

  fun setBadges(i: Int, badges: List<Badge>) {
    // i must be below the number of columns made by bind, or this throws
    // IndexOutOfBoundsException.
    val wrapper = badgeContainers[i]

    // Clearing first makes repeated calls replace the badges rather than add to them.
    wrapper.removeAllViews()

    // Each badge is 16 dp tall and as wide as its content, with 2 dp on either side and 1 dp above
    // and below.
    badges.forEach { badge ->
      val tagLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewUtils.dpToPx(this, 16f).toInt()
      )
      tagLayoutParams.marginStart = ViewUtils.dpToPx(this, 2f).toInt()
      tagLayoutParams.marginEnd = ViewUtils.dpToPx(this, 2f).toInt()
      tagLayoutParams.topMargin = ViewUtils.dpToPx(this, 1f).toInt()
      tagLayoutParams.bottomMargin = ViewUtils.dpToPx(this, 1f).toInt()

      BadgeView(context).also { badgeView ->
        val text = badge.title
        val textColor = badge.titleColor
        // The badge background is the theme's windowBackground, or 0 if it does not resolve.
        val backgroundColor = ViewUtils.resolveAttrColor(context, "windowBackground") ?: 0

        badgeView.tagTitle.text = text
        badgeView.tagTitle.setTextColor(textColor)
        badgeView.setBackground(ColorDrawable(backgroundColor))
        badgeView.layoutParams = tagLayoutParams

        badgeView.cardElevation = 8f

        wrapper.addView(badgeView)
      }
    }
  }

  fun layoutChildren(item: TimetableItem2, columnWidth: Float, top: Float, padding: Float, borderThickness: Float) {
    val children = item.children

    var x = 0f
    for (i in 0 until childCells.size) {
      val childCell = children[i]
      // With columnWidth 100, border 2 and spans 2 then 1, the first child is 198 px wide at x 0
      // and the second is 98 px wide at x 200.
      val width = childCell.rowSpan * columnWidth
      // Each child starts below this cell's title band; with top 300 and padding 60 the child gets
      // top 240, and with itemCount 3 its own padding is 80.
      val height = top - padding
      val layoutParams = LayoutParams((width - borderThickness).toInt(), LayoutParams.MATCH_PARENT).also { param ->
        param.leftMargin = x.toInt()
        param.topMargin = padding.toInt()
      }

      childCells[i].layoutParams = layoutParams

      childCells[i].layoutChildren(children[i], columnWidth, height, height / children[i].itemCount, borderThickness)

      x += width
    }

    val titleLayoutParams = titleContainer.layoutParams as LayoutParams
    // The title bar fills the padding band less the border and is pushed down by the border.
    titleLayoutParams.height = (padding - borderThickness).toInt()
    titleLayoutParams.topMargin = borderThickness.toInt()
    titleContainer.layoutParams = titleLayoutParams

    val badgesLayoutParams = badgesContainer.layoutParams as LayoutParams

    // Badges start 4 dp below the title band.
    badgesLayoutParams.topMargin = padding.toInt() + ViewUtils.dpToPx(this, 4f).toInt()
    badgesContainer.layoutParams = badgesLayoutParams

    for (i in 0 until item.stages.size) {
      val badge = badgeContainers[i]
      // Column i starts at i times the whole-pixel columnWidth, so with 100.6 the offsets are 0,
      // 100, 200.
      val layoutParams = LayoutParams(columnWidth.toInt(), LayoutParams.WRAP_CONTENT).also { param ->
        param.setMarginStart(i * columnWidth.toInt())
      }

      badge.layoutParams = layoutParams
    }
  }
}
