/*
 * A RecyclerView adapter that renders a fixed list of AdapterItem entries as order cards and
 * promotional banner cards. getItemViewType maps each item to a ViewType id. onCreateViewHolder
 * inflates the matching data-binding layout with the store's colors. onBindViewHolder dispatches
 * to a private bind extension for the holder type. Each bind stores its model in the clickable
 * view's tag and registers the holder as click listener. The holder's onClick later reads that tag
 * back and forwards it to OrderBannerListener, so binding must happen before any click can reach
 * the listener.
 */
package app.shopdetail

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.setImage
import app.analytics.events.setImageOrHide
import app.binding.inflate
import util.findStore
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderStatus
import com.solbevia.fespli.view.TagView
import com.quarizo.fes.R
import app.databinding.ShopOrderBannerBinding
import app.databinding.ShopOrderCarouselItemBinding
import util.dpToPx
import util.getColor
import util.getLocalizedString
import util.hide
import util.resolveThemeColor
import util.setText
import util.show

/**
 * itemWidth and verticalPadding are in dp; they are converted to pixels with dpToPx on every bind,
 * not once here.
 */
class OrderCarouselAdapter(
  private val items: List<AdapterItem>,
  private val listener: OrderBannerListener,
  private val itemWidth: Float,
  private val verticalPadding: Float
) : RecyclerView.Adapter<OrderCarouselAdapter.CarouselViewHolder>() {
  /**
   * Being sealed, the two nested holders are the only subclasses, which lets the when in
   * onBindViewHolder cover every case without an else.
   */
  sealed class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class ItemViewHolder(
      val root: View,
      val listener: OrderBannerListener,
      val itemWidth: Float
    ) : CarouselViewHolder(root), View.OnClickListener {
      val container: View = root.findViewById(R.id.shop_order_carousel_item_container)
      val background: View = root.findViewById(R.id.shop_order_carousel_item_background)
      val thumbnailContainer: View = root.findViewById(R.id.shop_order_carousel_item_thumbnail_container)
      val thumbnail: ImageView = root.findViewById(R.id.shop_order_carousel_item_thumbnail)
      val title: TextView = root.findViewById(R.id.shop_order_carousel_item_title)
      val subtitle: TextView = root.findViewById(R.id.shop_order_carousel_item_subtitle)
      val statusTag: TagView = root.findViewById(R.id.shop_order_carousel_item_status_tag)

      /**
       * The order comes from the tag set in bind; a null view or a tag that is not a ShopOrder
       * returns without notifying the listener.
       */
      override fun onClick(v: View?) {
        val order = v?.tag as? ShopOrder ?: return
        listener.onOrderClick(order)
      }
    }

    class BannerViewHolder(
      val root: View,
      val listener: OrderBannerListener,
      val itemWidth: Float
    ) : CarouselViewHolder(root), View.OnClickListener {
      val container: View = root.findViewById(R.id.shop_order_carousel_banner_container)
      val selectable: View = root.findViewById(R.id.shop_order_carousel_banner_selectable)
      val background: View = root.findViewById(R.id.shop_order_carousel_banner_background)
      val backgroundImage: ImageView = root.findViewById(R.id.shop_order_carousel_banner_background_image)
      val image: ImageView = root.findViewById(R.id.shop_order_carousel_banner_image)
      val title: TextView = root.findViewById(R.id.shop_order_carousel_banner_title)
      val subtitle: TextView = root.findViewById(R.id.shop_order_carousel_banner_subtitle)

      override fun onClick(v: View?) {
        val banner = v?.tag as? Banner ?: return
        listener.onBannerClick(banner)
      }
    }
  }

  /**
   * A holder whose type does not match the item is left unbound; getItemViewType keeps the two
   * matched for the same position.
   */
  override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
    val item = items[position]
    when (holder) {
      is CarouselViewHolder.ItemViewHolder -> {
        if (item is AdapterItem.OrderItem) {
          val order = item.order
          holder.bind(order)
        }
      }

      is CarouselViewHolder.BannerViewHolder -> {
        if (item is AdapterItem.BannerItem) {
          val banner = item.banner
          holder.bind(banner)
        }
      }
    }
  }

  private fun CarouselViewHolder.ItemViewHolder.bind(order: ShopOrder) {
    val context = root.context
    background.tag = order
    background.setOnClickListener(this)

    // Only the first line item's thumbnail is used; an order with no items, or one whose first
    // item has no thumbnail, hides the thumbnail container.
    val thumbnail = order.items.firstOrNull()?.orderable?.thumbnail

    thumbnail?.also {
      show(thumbnailContainer)
      this.thumbnail.setImage(thumbnail)
    } ?: hide(thumbnailContainer)

    setText(title, order.title)
    setText(subtitle, order.shop.title)

    // For example, itemWidth 160 dp on a density-2 screen gives 320 px. Side padding is fixed at 4
    // dp and bottom padding at 16 dp, while top padding comes from verticalPadding.
    val itemWidth = dpToPx(context, itemWidth).toInt()
    val leftPadding = dpToPx(context, 4f).toInt()
    val rightPadding = dpToPx(context, 4f).toInt()
    val topPadding = dpToPx(context, verticalPadding).toInt()
    val bottomPadding = dpToPx(context, 16f).toInt()

    // The layout params are replaced, not edited: the width is fixed to the carousel item width
    // and the height wraps the content.
    container.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    container.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)

    // These statuses show the order's duration instead of the status label, when it is known.
    val text = when (order.status) {
      ShopOrderStatus.ORDERED,
      ShopOrderStatus.PREPARING_FOR_PICKUP -> {
        // When totalDurationMin is null, this falls back to the status name. If the format string
        // is not found, an empty format is used and the text becomes empty.
        order.totalDurationMin?.let {
          String.format(getLocalizedString(context, "shop_duration_short_format") ?: "", it)
        } ?: order.status.getLocalizedName(context)
      }
      else -> order.status.getLocalizedName(context)
    }
    // Each color is resolved from the theme attribute by name first, falling back to the app's
    // color resource when the attribute does not resolve.
    statusTag.setContent(
      null,
      text ?: "",
      resolveThemeColor(context, "textColorPrimary") ?: getColor(context, R.color.textColorPrimary),
      resolveThemeColor(context, "colorPrimary") ?: getColor(context, R.color.colorPrimary)
    )
    // Enables uniform auto-sizing between 10 and 12 in 1-step increments; unit 2 is
    // TypedValue.COMPLEX_UNIT_SP.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(statusTag.titleView, 10, 12, 1, 2)
    statusTag.titleView.setTextSize(12f)

    statusTag.cornerRadius = dpToPx(statusTag.context, 4f)

    // The cast requires contentLayout's parent to be a FrameLayout; any other parent throws
    // ClassCastException. Assigning the params back makes the view pick up the new margins.
    val layoutParams = statusTag.contentLayout.layoutParams as FrameLayout.LayoutParams
    layoutParams.topMargin = dpToPx(statusTag.context, 8f).toInt()
    layoutParams.bottomMargin = dpToPx(statusTag.context, 8f).toInt()
    statusTag.contentLayout.layoutParams = layoutParams

    // Forces a redraw so the new corner radius and margins show on a recycled view.
    statusTag.invalidate()

  }

  private fun CarouselViewHolder.BannerViewHolder.bind(banner: Banner) {
    selectable.tag = banner
    selectable.setOnClickListener(this)

    setText(title, banner.title)
    // A banner without a title or subtitle color shows white text.
    title.setTextColor(banner.titleColorRes(root.context) ?: Color.WHITE)

    setText(subtitle, banner.subtitle)
    subtitle.setTextColor(banner.subtitleColorRes(root.context) ?: Color.WHITE)

    // With a background image, the banner image moves to the foreground; otherwise it fills the background.
    var image: Image? = null
    // Trace: with no backgroundImage, banner.image fills the background with CENTER_CROP and the
    // foreground gets null. With both set, banner.image goes to the foreground with FIT_CENTER and
    // backgroundImage goes behind it.
    var backgroundImage: Image? = banner.image
    if (banner.backgroundImage != null) {
      image = banner.image
      backgroundImage = banner.backgroundImage
    }
    // A banner without a background color leaves the card transparent.
    background.setBackgroundColor(banner.backgroundColorRes(root.context) ?: Color.TRANSPARENT)
    this.backgroundImage.setImageOrHide(backgroundImage, ImageView.ScaleType.CENTER_CROP)
    this.image.setImageOrHide(image, ImageView.ScaleType.FIT_CENTER)

    val widthPx = dpToPx(root.context, itemWidth).toInt()
    // Unlike order cards, banners stretch to the parent's height rather than wrapping content.
    container.layoutParams = ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
    // findStore may return null; the bindings then receive null colors.
    val store = findStore(parent.context)
    // first throws NoSuchElementException for an id that matches no ViewType; ids produced by
    // getItemViewType always match.
    return ViewType.values().first { it.viewType() == viewType }.let {
      when (it) {
        ViewType.Order -> {
          val binding =
            inflate(parent, R.layout.shop_order_carousel_item, false) as ShopOrderCarouselItemBinding
          binding.colors = store?.state?.colors
          binding.executePendingBindings()
          CarouselViewHolder.ItemViewHolder(
            root = binding.root,
            listener = listener,
            itemWidth = itemWidth
          )
        }
        ViewType.Banner -> {
          val binding =
            inflate(parent, R.layout.shop_order_carousel_banner, false) as ShopOrderBannerBinding
          binding.colors = store?.state?.colors
          binding.executePendingBindings()
          CarouselViewHolder.BannerViewHolder(
            root = binding.root,
            listener = listener,
            itemWidth = itemWidth
          )
        }
      }
    }
  }

  override fun getItemCount(): Int = items.count()

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    // Any AdapterItem other than OrderItem or BannerItem throws, naming the item in the message.
    return when (item) {
      is AdapterItem.OrderItem -> ViewType.Order.viewType()
      is AdapterItem.BannerItem -> ViewType.Banner.viewType()
      else -> throw IllegalArgumentException(item.toString())
    }
  }
}
