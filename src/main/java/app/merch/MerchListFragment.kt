/*
 * Shows merchandise cards in a grid, with an optional header row for orders and banners, and keeps
 * the grid in step with the shared state store. After the view is created, render is subscribed to
 * the store, the lists are loaded, and the three updaters are asked to fetch. Store events for
 * cart, orders or merch call reloadData. reloadData copies state into the orders, items and
 * banners lists, then calls updateLayout to rebuild the layout manager, adapter and spacing
 * decoration. A one-shot global layout listener runs updateLayout again once the view has been
 * measured.
 */
package app.merch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.DisplayInfoProvider
import app.effects.RemoteResourceSync
import app.merch.order.MerchOrderSheet
import util.registerCallback
import app.state.DeepLink
import store.StateStore
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import app.ui.SectionSpanSizeLookup
import util.applicationOf
import util.dpToPx
import util.getColorValue
import util.screenWidth
import util.storeOf
import util.stringOf
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchOrder
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.CartUpdater
import com.solbevia.fespli.service.MerchOrderUpdater
import com.solbevia.fespli.service.MerchesUpdater
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import app.databinding.MerchesListBinding

class MerchListFragment : Fragment(), DisplayInfoProvider, MerchListener, ViewTreeObserver.OnGlobalLayoutListener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

    }

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    /**
     * Read from the arguments in onAttach. Null means the list without a category, which is the
     * only case where the header row can appear.
     */
    var category: MerchCategory? = null

    /**
     * Held so the subscription can be dropped in onDestroyView, or replaced when the view is
     * created again.
     */
    var storeSubscription: StateStore.StoreSubscription? = null

    /**
     * Kept so updateLayout can remove the previous decoration before adding a new one; otherwise
     * the spacing would add up on every rebuild.
     */
    var itemDecoration: GridSpacingDecoration? = null

    /**
     * Card width in dp, used only to work out how many columns fit across the screen.
     */
    val cardWidth = 164f

    val orders = ArrayList<MerchOrder>()
    val items = ArrayList<MerchItem>()
    val banners = ArrayList<Banner>()

    val isLoggedIn: Boolean
        get() {
            // When a category is set, this is false before the session is consulted. With no app
            // session it is also false.
            if (category != null) return false
            val app = applicationOf()?.session ?: return false
            return app.isSignedIn(requireContext())
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MerchesListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_merches, container, false)
        binding.colors = storeOf()?.state?.colors
        val v = binding.root
        val colorPrimary = v.context.getColorValue("colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.merches_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.merches_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription keeps render from being registered twice if the view
        // is recreated.
        storeSubscription?.unsubscribe()
        storeSubscription = storeOf()?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The grid needs a measured screen; onGlobalLayout removes this listener after its first
        // call.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        reloadData()

        // Always fetch remote resources
        RemoteResourceSync.Defaults.requestFetch(MerchesUpdater, true)
        RemoteResourceSync.Defaults.requestFetch(CartUpdater, true)
        RemoteResourceSync.Defaults.requestFetch(MerchOrderUpdater, true)
    }

    /**
     * A finished MERCH fetch stops the refresh spinner, and cart, order or merch updates rebuild
     * the lists. All other events are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                if (event.resourceType == RemoteResourceType.MERCH) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            is AppEvent.CartUpdated,
            is AppEvent.MerchOrderUpdated,
            is AppEvent.MerchesUpdated -> {
                reloadData()
            }
            else -> {
            }
        }
    }

    fun reloadData() {
        val state = storeOf()?.state as AppState?
        orders.clear()
        orders += MerchOrder.partitionByStatus(state?.merchOrders ?: emptyList())
        items.clear()
        // Keeps items whose categoryId equals this fragment's category id; with no category, that
        // means items whose categoryId is null. Missing merch gives an empty list.
        items += state?.merch?.items
            ?.filter { it.categoryId == category?.id }
            .orEmpty()
        banners.clear()
        banners += state?.merch?.banners.orEmpty()
        updateLayout()
    }

    fun updateLayout() {
        // Before the view exists this returns without doing anything, so an early reloadData
        // relies on onGlobalLayout to build the grid later.
        val context = view?.context ?: return

        val screenWidth = context.screenWidth
        // At least one column, even when a card is wider than the screen. Example: at density 3,
        // 164dp is 492px, so a 1080px screen gives 1080 / 492 = 2 columns.
        val horizontalSpanCount = maxOf(screenWidth / context.dpToPx(cardWidth).toInt(), 1)
        val spacing = context.dpToPx(16f).toInt()
        // Leaves one spacing gap at each edge and between columns. Example: with 2 columns and
        // 48px spacing, (1080 − 3 × 48) / 2 = 468px per card.
        val itemWidth = (screenWidth - ((horizontalSpanCount + 1) * spacing)) / horizontalSpanCount

        val layoutManager = GridLayoutManager(context, horizontalSpanCount)
        val rowBuilder = GridRowBuilder(horizontalSpanCount)
        // The header is a single entry ahead of the item rows. The adapter receives the same
        // isLoggedIn flag, so both agree on whether the header exists.
        if (isLoggedIn && (orders.isNotEmpty() || banners.isNotEmpty())) {
            rowBuilder.addItem()
        }
        rowBuilder.addRow(items.size)
        // Span sizes come from the row builder, so the header and item rows get the spans the
        // builder laid out.
        layoutManager.spanSizeLookup = SectionSpanSizeLookup(rowBuilder)

        val adapter = MerchAdapter(isLoggedIn, orders, banners, items, itemWidth, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        itemDecoration = GridSpacingDecoration(spacing, spacing, spacing, spacing, rowBuilder).also {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Pull-to-refresh asks for the same three fetches; the spinner is cleared in render when the
     * MERCH result arrives.
     */
    override fun onRefresh() {
        RemoteResourceSync.Defaults.requestFetch(MerchesUpdater, true)
        RemoteResourceSync.Defaults.requestFetch(CartUpdater, true)
        RemoteResourceSync.Defaults.requestFetch(MerchOrderUpdater, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable("category")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, store events no longer reach render, which touches views that are now gone.
        storeSubscription?.unsubscribe()
        storeSubscription = null
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        // Removed on the first call so the grid is rebuilt only once per view.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        updateLayout()
    }

    override fun getTitleResId(): Int? = null

    override fun getTitle(): String? {
        return category?.title ?: stringOf("merch_list_title")
    }

    override fun onItemClick(item: MerchItem) {
        // If the path does not resolve to a deep link, the tap does nothing.
        val deepLink = DeepLink.fromPath("merches/" + item.id, requireContext()) ?: return
        storeOf()?.let { deepLink.registerCallback(it) }
    }

    override fun onOrderClick(order: MerchOrder) {
        MerchOrderSheet().apply {
            withOrder(order)
            show(childFragmentManager, "merch_order")
        }
    }

    override fun onBannerClick(banner: Banner) {
        // Banner links are always sent to the browser opener through a store action.
        storeOf()?.dispatch(AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.BROWSER)))
    }
}
