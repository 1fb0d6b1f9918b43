/*
 * Shows the host store's photo state as a grid of an optional banner, album headers, photo cells
 * and album messages. The fragment inflates and binds its layout first, then subscribes to the
 * store in onViewCreated and builds the grid once. It rebuilds the grid on refresh or photo events
 * and drops the subscription in onDestroyView. A GridRowBuilder records each full-width item and
 * each row of cells, so the span lookup and the spacing decoration match the item list. Clicks and
 * pull-to-refresh become store actions or deep links.
 */
package app.velsarix

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.databinding.PurchasedPhotoBinding
import app.dialog.FespliStore
import util.registerCallback
import app.state.DeepLink
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.SectionSpanSizeLookup
import store.StateStore
import util.findHost
import util.dpToPx
import util.getIntegerResource
import util.hide
import util.screenWidth
import util.show

class AllPhotoFragment :
  Fragment(),
  SwipeRefreshLayout.OnRefreshListener,
  HtmlTextHost,
  ItemListener,
  View.OnClickListener
{
  companion object {
    const val DEFAULT_INDEX = 0
  }

  private lateinit var recyclerView: RecyclerView
  private var itemDecoration: GridSpacingDecoration? = null
  private var subscription: StateStore.StoreSubscription? = null
  private var presenter: HtmlRenderer? = null

  // Target cell width that sets the column count. For example, a 1080 px screen at 3 px per dp
  // gives 372 px per cell, so 1080 / 372 = 2 columns.
  private val itemSizeDp = 124f

  // The same list is cleared and refilled on each reload, then handed to a new adapter.
  private val items = ArrayList<ListItem>()
  private lateinit var qrcodeButton: FloatingActionButton
  private lateinit var messageTextView: TextView
  private lateinit var messageDetailTextView: TextView
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout

  // region View lifecycle

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = DataBindingUtil.inflate<PurchasedPhotoBinding>(inflater, R.layout.fragment_all_photo, container, false)
    val store = findHost<FespliStore>()
    val state = store?.state as AppState?
    binding.setStrings(state?.strings)
    binding.setColors(state?.colors)
    binding.setDrawables(state?.drawables)
    binding.executePendingBindings()

    val view = binding.root
    val ctx = view.getContext()
    // Falls back to 0 when the colour resource cannot be read.
    val color = ctx.getIntegerResource("colorPrimary") ?: 0

    qrcodeButton = view.findViewById<FloatingActionButton>(R.id.all_photo_qrcode_button)
    messageTextView = view.findViewById<TextView>(R.id.all_photo_empty_message)
    messageDetailTextView = view.findViewById<TextView>(R.id.all_photo_empty_message_detail)
    swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.all_photo_swipe_refresh_layout)
    recyclerView = view.findViewById<RecyclerView>(R.id.all_photo_recycler_view)
    // Passing the same colour three times keeps the refresh spinner to one colour.
    swipeRefreshLayout.setColorSchemeColors(color, color, color)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val ctx = requireContext()
    presenter = HtmlRenderer(ctx, this)

    // Drops any earlier subscription before subscribing again, so a recreated view does not get
    // each event twice.
    subscription?.unsubscribe()
    val store = findHost<FespliStore>()
    subscription = store?.subscribe { action, _ ->
      when (action) {
        is AppEvent.Refreshed, is AppEvent.PhotosChanged, is AppEvent.PhotoUpdated -> reloadPhotos()
        is AppEvent.RetrievedRemoteResource -> {
          // Only a photo resource stops the spinner; other resource types leave it running.
          if (action.resourceType == RemoteResourceType.PHOTO)
            swipeRefreshLayout.isRefreshing = false
        }
      }
    }

    qrcodeButton.setOnClickListener(this)
    swipeRefreshLayout.setOnRefreshListener(this)
    // Builds the grid from the current state before dispatching the same action that
    // pull-to-refresh sends.
    reloadPhotos()
    store?.dispatch(AppAction.Confirmed.INSTANCE)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops callbacks after the view is gone, since they touch views bound in onCreateView.
    subscription?.unsubscribe()
    subscription = null
  }

  // endregion

  // region Photos

  private fun reloadPhotos() {
    // Stops the spinner whenever the list is rebuilt, even if no photo state exists.
    swipeRefreshLayout.isRefreshing = false

    // Nothing is built while the fragment has no view.
    val ctx = view?.context ?: return
    val width = screenWidth(ctx)
    // The column count is at least 1, even when the screen is narrower than one cell.
    val columnCount = Math.max(width / dpToPx(ctx, itemSizeDp).toInt(), 1)
    val space = dpToPx(ctx, 1f).toInt()
    // Cell size shares the width left after the gaps between columns. With 1080 px, a 3 px space
    // and 2 columns, that is (1080 − 3) / 2 = 538 px, using integer division.
    val size = (width - space * (columnCount - 1)) / columnCount
    val lm = GridLayoutManager(ctx, columnCount)

    items.clear()
    val store = findHost<FespliStore>()
    val photo = (store?.state as AppState?)?.photo
    // With no photo state, the list is left cleared, and the adapter and the empty texts are not
    // touched.
    photo?.also {
      val rowBuilder = GridRowBuilder(columnCount)
      // Only the first banner is shown, as one full-width item at position 0.
      it.banners.firstOrNull()?.also { banner ->
        rowBuilder.addItem()
        items.add(ListItem.BannerItem(banner))
      }

      val albums = it.buildAlbums(false, ctx)
      for (album in albums) {
        rowBuilder.addItem()
        items.add(ListItem.SectionItem(album))

        val photos = photo.getPhotosForAlbum(album, false)
        if (photos.isNotEmpty()) {
          // Cells are recorded as a row of this many items, so the span lookup can place them in
          // columns.
          rowBuilder.addRow(photos.count())
          for (item in photos)
            items.add(ListItem.CellItem(item, photo.getPhotoStatus(item)))
        } else {
          val message = album.description
          // An empty album with no description shows only its header.
          if (null != message) {
            rowBuilder.addItem()
            items.add(ListItem.MessageItem(message))
          }
        }
      }

      // The empty-state texts show only when there are no albums.
      if (albums.isEmpty()) {
        messageTextView.show()
        messageDetailTextView.show()
      } else {
        messageTextView.hide()
        messageDetailTextView.hide()
      }

      // Create adapter
      lm.spanSizeLookup = SectionSpanSizeLookup(rowBuilder)
      val adapter = PhotoListAdapter(items, size, this, this)

      // Update recycler view contents
      recyclerView.setHasFixedSize(true)
      recyclerView.layoutManager = lm
      recyclerView.adapter = adapter
      // Removes the old decoration before adding the new one, so the spacing does not stack on
      // each reload.
      itemDecoration?.also { i ->
        recyclerView.removeItemDecoration(i)
      }
      itemDecoration = GridSpacingDecoration(space, space, space, space, rowBuilder).also { item ->
        recyclerView.addItemDecoration(item)
      }
    }
  }

  //endregion

  // region Actions and listeners

  override fun onRefresh() {
    val store = findHost<FespliStore>()
    // The spinner stops later, when a photo resource is retrieved or the list reloads.
    store?.dispatch(AppAction.Confirmed.INSTANCE)
  }

  override fun onClick(v: View) {
    val ctx = requireContext()
    val link = DeepLink.fromPath("qr_scanner", ctx)
    // Does nothing when the path yields no deep link.
    link ?: return
    val store = findHost<FespliStore>()
    store?.let {
      registerCallback(link, it)
    }
  }

  override fun onEmptyAction() {
  }

  override fun onCheckout() {
  }

  override fun onRetry() {
  }

  override fun onLinkClick(widget: TextView, uri: Uri) {
    val store = findHost<FespliStore>()
    store?.let {
      it.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }
  }

  override fun onImageLoaded() {
    // Refreshes position 0, which holds the banner whenever one exists.
    recyclerView.adapter?.notifyItemChanged(0)
  }

  override fun onCellClick(item: ListItem.CellItem) {
    val ctx = requireContext()
    // Each cell opens a deep link built from its photo id.
    val link = DeepLink.fromPath("photos/"+item.photo.id, ctx)
    link ?: return
    val store = findHost<FespliStore>()
    store?.let {
      registerCallback(link, it)
    }
  }

  override fun onBannerClick(banner: ListItem.BannerItem) {
    val store = findHost<FespliStore>()
    store?.dispatch(AppAction.OpenUrl(DeepLink(banner.banner.url, DeepLink.Opener.SYSTEM)))
  }

  // endregion

  // region HTML text host

  override fun getHtmlRenderer(): HtmlRenderer? = presenter

  // endregion
}
