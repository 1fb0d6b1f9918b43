/*
 * Shows the cart's photos as a grid of cells followed by one full-width summary entry, rebuilt
 * from the store's state by populateCart. onViewCreated creates the HTML renderer, subscribes
 * render to the store, fills the grid and then asks VelsaRixManager to observe the cart. render
 * refills the grid on photo change events and ends the pull-to-refresh spinner when photo
 * resources arrive. The subscription lasts from onViewCreated to onDestroyView.
 */
package app.velsarix

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.VelsaRixBinding
import app.dialog.ToolbarFragment
import app.productlist.ProductListFragment
import util.getStore
import util.localizedText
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
import util.setTitleText
import util.showView
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import java.util.ArrayList

/**
 * The photo cart (quarizo://photo_cart): the photos in the cart, as the album's cells, and the
 * cart's summary row (ListItem.CartItem2), whose button and the order button check out: they list
 * the store's photo products (VelsaRixManager's cart products from BillingManager) to buy.
 */
class VelsaRixFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
        ItemListener, HtmlTextHost, ToolbarFragment {

    private lateinit var recyclerView: RecyclerView
    /**
     * Replaced in onViewCreated and cleared in onDestroyView, so render is not called for a view
     * that is gone.
     */
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Created in onViewCreated, so getHtmlRenderer gives null before then.
     */
    private var presenter: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = presenter
    /**
     * The adapter's list: populateCart clears and refills this same instance and adds the summary
     * after every cell.
     */
    private val items = ArrayList<ListItem>()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var messageTextView: TextView
    /**
     * This is the target column width in dp, not pixels.
     */
    private val gridColumnWidth = 124.0f
    /**
     * Kept so the next rebuild can remove it; otherwise each rebuild would stack another spacing
     * decoration.
     */
    private var gridDecoration: GridSpacingDecoration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = DataBindingUtil.inflate<VelsaRixBinding>(inflater, R.layout.fragment_photo_cart, container, false)

        layout.strings = getStore()?.state?.strings
        layout.colors = getStore()?.state?.colors
        layout.executePendingBindings()

        val v = layout.root
        // A missing attribute gives 0, and the one colour fills all three spinner colour slots.
        val colorSchemeColor = resolveAttrValue(v.context, "colorPrimary") ?: 0
        this.messageTextView = v.findViewById(R.id.photo_cart_empty_message)
        this.swipeRefreshLayout = v.findViewById(R.id.photo_cart_swipe_refresh_layout)
        this.recyclerView = v.findViewById(R.id.photo_cart_recycler_view)
        this.swipeRefreshLayout.setColorSchemeColors(colorSchemeColor, colorSchemeColor, colorSchemeColor)
        // The order button checks out as the summary's button does.
        layout.button.setOnClickListener { onCheckout() }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.presenter = HtmlRenderer(requireContext(), this)

        // Drops a subscription left from an earlier view before subscribing again, so render is
        // not registered twice.
        this.subscription?.unsubscribe()
        this.subscription = getStore()?.subscribe(::render)

        this.swipeRefreshLayout.setOnRefreshListener(this)

        populateCart()

        VelsaRixManager.INSTANCE.observeCart()
    }

    private fun render(event: AppEvent, state: AppState) {
        when {
            event is AppEvent.PhotosChanged || event is AppEvent.PhotoUpdated -> populateCart()
            // Only a retrieved photo resource ends the spinner; other resource types are ignored
            // here.
            event is AppEvent.RetrievedRemoteResource && event.resourceType == RemoteResourceType.PHOTO -> {
                this.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun populateCart() {
        // Stops the spinner even when there is no view to rebuild.
        this.swipeRefreshLayout.isRefreshing = false

        val context = this.view?.context ?: return
        val screenWidth = screenWidth(context)
        // Columns of at least 124 dp: a 1080 px screen at 3 px per dp gives 1080 / 372 = 2
        // columns, and a narrower screen still gets 1.
        val numColumns = Integer.max(screenWidth / context.dpToPx(gridColumnWidth).toInt(), 1)
        val margin = context.dpToPx(1.0f).toInt()
        // A margin sits before, between and after the columns: with 2 columns and a 3 px margin,
        // (1080 - 3 × 3) / 2 = 535 px per cell.
        val cellWidth = (screenWidth - margin * (numColumns + 1)) / numColumns

        val layoutManager = GridLayoutManager(context, numColumns)

        // Items and builder stay in step: the cart's photos fill rows, then the summary takes a
        // full-width entry.
        this.items.clear()

        getStore()?.state?.let { state ->
            val photo = state.photo
            val builder = GridRowBuilder(numColumns)

            val photos = photo.cartPhotos
            if (photos.isNotEmpty()) {
                // The builder gets all photos in one call, while items gets one CellItem per
                // photo.
                builder.addRow(photos.size)
                for (asset in photos) {
                    this.items.add(ListItem.CellItem(asset, photo.getPhotoStatus(asset)))
                }
                this.messageTextView.hideView()
            } else {
                // An empty cart shows the message, but the summary entry is still added below.
                this.messageTextView.showView()
            }

            // The summary alerts when the cart holds more than its capacity; a guest is asked to
            // sign in or register.
            builder.addItem()
            // Only a negative remaining capacity gives a message: -2 alerts, while 0, a positive
            // count or null leave alertMessage null.
            val alertMessage = VelsaRixManager.remainingCapacity()?.takeIf { it < 0 }
                ?.let { VelsaRixManager.INSTANCE.getOverCapacityMessage(context) }
            // A missing user counts as a guest.
            this.items.add(ListItem.CartItem2(photos.size, alertMessage, state.user?.isGuest ?: true))

            layoutManager.spanSizeLookup = SectionSpanSizeLookup(builder)

            this.recyclerView.setHasFixedSize(true)
            this.recyclerView.layoutManager = layoutManager
            // A new adapter over the same items list with the cell width computed above; the
            // fragment is passed as both of the last two arguments.
            this.recyclerView.adapter = PhotoListAdapter(this.items, cellWidth, this, this)

            // The old decoration is removed before the new one is added, as its margins and
            // builder belong to the previous layout.
            this.gridDecoration?.let {
                this.recyclerView.removeItemDecoration(it)
            }
            this.gridDecoration = GridSpacingDecoration(margin, margin, margin, margin, builder)
            this.recyclerView.addItemDecoration(this.gridDecoration!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here stops render from touching the destroyed view's spinner and grid.
        this.subscription?.unsubscribe()
        this.subscription = null
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links in the summary's HTML open through the store as a deep link with the system
        // opener.
        getStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onImageLoaded() {
        // The summary, last, holds the only HTML text.
        this.recyclerView.adapter?.notifyItemChanged(this.items.size - 1)
    }

    override fun onRefresh() {
        // Confirmed is dispatched and the cart observed again; the spinner stops when photo
        // resources arrive or the grid is rebuilt.
        getStore()?.dispatch(AppAction.Confirmed.INSTANCE)
        VelsaRixManager.INSTANCE.observeCart()
    }

    /** The summary's registration button. */
    override fun onEmptyAction() {
        DeepLink.fromPath("registration", requireContext())?.let { deepLink ->
            getStore()?.let { store -> registerCallback(deepLink, store) }
        }
    }

    override fun onBannerClick(cell: ListItem.BannerItem) {
    }

    override fun onCellClick(cell: ListItem.CellItem) {
        // Opens the photo's own path by its id; a null link or store does nothing.
        val deepLink = DeepLink.fromPath("photos/${cell.photo.id}", requireContext())
        deepLink?.let {
            getStore()?.let { store ->
                registerCallback(it, store)
            }
        }
    }

    /**
     * Checkout: the store's photo products to buy, as a photo's own products button lists them.
     * With no store app (as under Robolectric) Google Play Billing answers unavailable, and the
     * list has none.
     */
    override fun onCheckout() {
        ProductListFragment().show(childFragmentManager, "PRODUCT_LIST")
    }

    override fun showDialog(fragment: Fragment?, tag: String?) {
    }

    override fun setupToolbar(toolbar: Toolbar?, config: ToolbarConfig?, inflater: LayoutInflater?) {
        config.setTitleText(localizedText("cart_title"))
    }
}
