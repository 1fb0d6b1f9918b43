/*
 * Shows purchased photos as a grid in a RecyclerView: an optional banner, then a header for each
 * album followed by its photo cells, or by its description when it has no photos. populateGrid
 * builds the item list, GridRowBuilder, span lookup, adapter and spacing decoration together from
 * store state. It runs when the view is created and whenever the store reports PhotosChanged or
 * PhotoUpdated. Clicks on links, banners, cells and the download button become store dispatches or
 * registerCallback calls with deep links.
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
import app.databinding.FabBindingBase
import util.getStore
import util.registerCallback
import app.state.DeepLink
import store.StateStore
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.SectionSpanSizeLookup
import util.dpToPx
import util.hideView
import util.resolveAttrValue
import util.screenWidth
import util.showView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import java.util.ArrayList

class PurchasedPhotoFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
        ItemListener, HtmlTextHost,
        View.OnClickListener {

    private lateinit var recyclerView: RecyclerView
    private var subscription: StateStore.StoreSubscription? = null
    private var adapter: HtmlRenderer? = null
    /**
     * This is null until onViewCreated creates the renderer.
     */
    override fun getHtmlRenderer(): HtmlRenderer? = adapter
    /**
     * The same list instance is handed to each new PhotoListAdapter, and populateGrid clears it
     * and fills it again on every rebuild.
     */
    private val items = ArrayList<ListItem>()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    /**
     * This is the target column width in dp, from which the column count is derived.
     */
    private val gridColumnWidth = 124.0f
    /**
     * The previous decoration is kept so it can be removed before a new one is added; otherwise
     * the spacing would stack on every rebuild.
     */
    private var gridDecoration: GridSpacingDecoration? = null
    private lateinit var downloadButton: FloatingActionButton

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = DataBindingUtil.inflate<FabBindingBase>(inflater, R.layout.fragment_purchased_photo, container, false)

        layout.strings = getStore()?.state?.strings
        layout.colors = getStore()?.state?.colors
        layout.drawables = getStore()?.state?.drawables
        layout.executePendingBindings()

        val v = layout.root
        // When the attribute cannot be resolved, the refresh colors fall back to 0.
        val colorSchemeColor = resolveAttrValue(v.context, "colorPrimary") ?: 0
        this.messageTextView = v.findViewById(R.id.purchased_photo_empty_message)
        this.messageDetailTextView = v.findViewById(R.id.purchased_photo_empty_message_detail)
        this.swipeRefreshLayout = v.findViewById(R.id.purchased_photo_swipe_refresh_layout)
        this.recyclerView = v.findViewById(R.id.purchased_photo_recycler_view)
        this.swipeRefreshLayout.setColorSchemeColors(colorSchemeColor, colorSchemeColor, colorSchemeColor)
        this.downloadButton = v.findViewById(R.id.purchased_photo_download_button)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.adapter = HtmlRenderer(requireContext(), this)

        this.subscription?.unsubscribe()
        this.subscription = getStore()?.subscribe(::render)

        this.swipeRefreshLayout.setOnRefreshListener(this)
        downloadButton.setOnClickListener(this)

        // The first build uses whatever photo state the store holds at this moment.
        populateGrid()

        // onRetry dispatches this same action.
        getStore()?.dispatch(AppAction.Confirmed.INSTANCE)
    }

    private fun render(event: AppEvent, state: AppState) {
        when {
            event is AppEvent.PhotosChanged || event is AppEvent.PhotoUpdated -> populateGrid()
            event is AppEvent.RetrievedRemoteResource && event.resourceType == RemoteResourceType.PHOTO -> {
                // The refresh spinner stops only when the retrieved resource is of type PHOTO.
                this.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun populateGrid() {
        // The spinner is stopped first, so it stops even if the method returns early below.
        this.swipeRefreshLayout.isRefreshing = false

        val context = this.view?.context ?: return
        val screenWidth = screenWidth(context)
        // For example, a 1080 px screen at a density of 3 gives 124dp = 372 px, so 1080 / 372 = 2
        // columns; max keeps at least 1 on narrow screens.
        val numColumns = Integer.max(screenWidth / context.dpToPx(gridColumnWidth).toInt(), 1)
        val margin = context.dpToPx(1.0f).toInt()
        // With 2 columns and a margin of 3 px, (1080 - 3 * 3) / 2 = 535 px per cell under integer
        // division.
        val cellWidth = (screenWidth - margin * (numColumns + 1)) / numColumns

        val layoutManager = GridLayoutManager(context, numColumns)

        this.items.clear()

        // With no store or no photo state, the list is left empty and the adapter, layout manager
        // and decoration are not replaced.
        getStore()?.state?.photo?.let { photo ->
            val builder = GridRowBuilder(numColumns)

            // add header
            val banner = photo.banners.firstOrNull()
            if (banner != null) {
                // Each item added to the list has a matching call on the builder, so the span
                // lookup and the decoration line up with the item positions.
                builder.addItem()
                this@PurchasedPhotoFragment.items.add(ListItem.BannerItem(banner))
            }

            // add albums
            val albums = photo.buildAlbums(true, context)
            for (album in albums) {
                builder.addItem()
                this.items.add(ListItem.SectionItem(album))

                val photos = photo.getPhotosForAlbum(album, true)
                if (photos.isNotEmpty()) {
                    // The photo cells are recorded as one row group of single-span cells, matching
                    // the span of 1 given to each CellItem.
                    builder.addRow(photos.size)
                    for (asset in photos) {
                        this@PurchasedPhotoFragment.items.add(ListItem.CellItem(asset, 1))
                    }
                } else {
                    // An album with no photos and no description adds only its header.
                    album.description?.let { description ->
                        builder.addItem()
                        this@PurchasedPhotoFragment.items.add(ListItem.MessageItem(description))
                    }
                }
            }
            // The empty message depends only on whether there are albums, so albums without photos
            // still hide it.
            if (albums.isEmpty()) {
                this.messageTextView.showView()
                this.messageDetailTextView.showView()
            } else {
                this.messageTextView.hideView()
                this.messageDetailTextView.hideView()
            }

            layoutManager.spanSizeLookup = SectionSpanSizeLookup(builder)

            val adapter = PhotoListAdapter(this.items, cellWidth, this, this)
            this.recyclerView.setHasFixedSize(true)
            this.recyclerView.layoutManager = layoutManager
            this.recyclerView.adapter = adapter

            this.gridDecoration?.let {
                this.recyclerView.removeItemDecoration(it)
            }
            this.gridDecoration = GridSpacingDecoration(margin, margin, margin, margin, builder)
            // The !! cannot fail because the field was assigned on the line above.
            this.recyclerView.addItemDecoration(this.gridDecoration!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.subscription?.unsubscribe()
        this.subscription = null
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        getStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onImageLoaded() {
        // Position 0 holds the banner when the photo state has one.
        this.recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onRefresh() {
    }

    override fun onRetry() {
        getStore()?.dispatch(AppAction.Confirmed.INSTANCE)
    }

    override fun onEmptyAction() {
    }

    override fun onBannerClick(cell: ListItem.BannerItem) {
        getStore()?.dispatch(AppAction.OpenUrl(DeepLink(cell.banner.url, DeepLink.Opener.SYSTEM)))
    }

    override fun onCellClick(cell: ListItem.CellItem) {
        // No deep link for the path means the click has no effect.
        val deepLink = DeepLink.fromPath("photos/${cell.photo.id}", requireContext())
        deepLink?.let {
            getStore()?.let { store ->
                registerCallback(it, store)
            }
        }
    }

    override fun onCheckout() {
    }

    override fun onClick(view: View) {
        // As with cells, the click does nothing without a deep link or a store.
        val deepLink = DeepLink.fromPath("download_purchased_photos", requireContext())
        deepLink?.let {
            getStore()?.let { store ->
                registerCallback(it, store)
            }
        }
    }
}
