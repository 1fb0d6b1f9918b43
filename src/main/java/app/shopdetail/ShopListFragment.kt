/*
 * Shows the store's shop orders, banners and shops in a pull-to-refresh grid. bindData copies them
 * from the store state into three local lists, and setupRecyclerView builds a new layout manager,
 * spacing decoration and adapter over those lists. The store subscription is made in onViewCreated
 * and dropped in onDestroyView. While it is held, RenderFunction calls bindData when a shop fetch
 * finishes or an order changes, and it stops the refresh spinner on shop fetch events.
 */
package app.shopdetail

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
import app.databinding.ShopListBinding
import app.dialog.DisplayInfoProvider
import app.effects.RemoteResourceSync
import app.order.ui.ShopOrderFragment
import app.state.DeepLink
import store.StateStore
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import app.ui.SectionSpanSizeLookup
import app.fragment.FragmentUtils
import util.ViewUtils
import util.getIntegerResource
import util.openDeepLink
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.ShopUpdater
import com.quarizo.fes.R

class ShopListFragment : Fragment(), DisplayInfoProvider, ShopListener,
    ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener {

  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var recyclerView: RecyclerView
  /**
   * Each new ShopListAdapter gets these same list objects. bindData clears and refills them in
   * place rather than replacing them.
   */
  private val orders: ArrayList<ShopOrder> = ArrayList()
  private val banners: ArrayList<Banner> = ArrayList()
  private val shops: ArrayList<Shop> = ArrayList()
  /**
   * Kept so the previous decoration can be removed before a new one is added. Without this,
   * spacing would stack up on every rebuild.
   */
  private var gridSpacingDecoration: GridSpacingDecoration? = null
  private var stateSubscription: StateStore.StoreSubscription? = null
  /**
   * Card width in dp, used only to work out how many columns fit across the screen.
   */
  private val cardWidthDp = 164f

  override fun getTitle2(): String {
    return FragmentUtils.findString(this, "shop_list_title")
  }

  override fun getTitleResId(): Int? {
    return null
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val binding: ShopListBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_shop_list, container, false)
    val store = FragmentUtils.findStore(this)
    val state = store?.state
    binding.colors = state?.colors

    val view = binding.root
    // Falls back to 0 when the colorPrimary resource cannot be found.
    val colorPrimary = view.context.getIntegerResource("colorPrimary") ?: 0
    swipeRefreshLayout = view.findViewById(R.id.shop_list_swipe_refresh_layout)
    recyclerView = view.findViewById(R.id.shop_list_recycler_view)
    swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Drops any earlier subscription, so only one RenderFunction stays registered with the store.
    stateSubscription?.unsubscribe()
    stateSubscription = FragmentUtils.findStore(this)?.subscribe(RenderFunction(this))

    swipeRefreshLayout.setOnRefreshListener(this)
    // The grid is rebuilt once more after the first layout pass. onGlobalLayout removes the
    // listener, so this happens only once per view.
    view.viewTreeObserver.addOnGlobalLayoutListener(this)
    bindData()
    refreshData()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    stateSubscription?.unsubscribe()
    stateSubscription = null
  }

  override fun onGlobalLayout() {
    // Layout callbacks can arrive after the view is destroyed, and then nothing is done.
    val view = view ?: return
    view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    setupRecyclerView()
  }

  override fun onRefresh() {
    refreshData()
  }

  /**
   * Requests a shop fetch, then dispatches DataUpdated and Dismissed in that order. The spinner is
   * stopped by RenderFunction, not here.
   */
  private fun refreshData() {
    RemoteResourceSync.Defaults.requestFetch(ShopUpdater, true)
    FragmentUtils.findStore(this)?.dispatch(AppAction.DataUpdated.INSTANCE)
    FragmentUtils.findStore(this)?.dispatch(AppAction.Dismissed.INSTANCE)
  }

  /**
   * Orders are sorted by status before display. A missing store or state leaves all three lists
   * empty.
   */
  private fun bindData() {
    orders.clear()
    val state = FragmentUtils.findStore(this)?.state
    orders.addAll(ShopOrder.sortByStatus(state?.shopOrders ?: emptyList()))
    shops.clear()
    shops.addAll(state?.shops ?: emptyList())
    banners.clear()
    banners.addAll(state?.shopBanners ?: emptyList())
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    val view = view ?: return
    val context = view.context ?: return
    val availableWidth = ViewUtils.screenWidth(context)
    val cardWidth = ViewUtils.dpToPx(context, cardWidthDp)
    // Example: a 1080px screen at density 2.625 gives a 430px card, so 1080 / 430 = 2 columns.
    // Spacing is 42px, so each item is (1080 - 42 * 3) / 2 = 477px wide. Math.max keeps at least
    // one column on narrow screens.
    val columnCount = Math.max(availableWidth / cardWidth.toInt(), 1)
    val spacing = ViewUtils.dpToPx(context, 16f).toInt()
    val width = (availableWidth - spacing * (columnCount + 1)) / columnCount
    val layoutManager = GridLayoutManager(context, columnCount)
    // The same rowBuilder goes to both the span lookup and the spacing decoration, so they share
    // one row layout.
    val rowBuilder = GridRowBuilder(columnCount)
    rowBuilder.addItem()
    rowBuilder.addRow(shops.size)
    layoutManager.spanSizeLookup = SectionSpanSizeLookup(rowBuilder)
    val adapter = ShopListAdapter(orders, banners, shops, width, this)
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    gridSpacingDecoration?.apply {
      recyclerView.removeItemDecoration(this)
    }
    gridSpacingDecoration = GridSpacingDecoration(spacing, spacing, spacing, spacing, rowBuilder)
    recyclerView.addItemDecoration(gridSpacingDecoration!!)
    // Forces a full rebind because the lists may have been refilled in place.
    recyclerView.adapter?.notifyDataSetChanged()
  }

  override fun onShopClick(item: Shop) {
    // If no deep link can be built from the shop id, the click does nothing.
    DeepLink.fromPath("""shops/${item.shopId}""", requireContext())?.also { deepLink ->
      FragmentUtils.findStore(this)?.let { store -> openDeepLink(deepLink, store) }
    }
  }

  override fun onBannerClick(banner: Banner) {
    FragmentUtils.findStore(this)
        ?.dispatch(AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.BROWSER)))
  }

  /**
   * The order is passed as a parcelable under "shop_order" and shown as a child fragment.
   */
  override fun onOrderClick(order: ShopOrder) {
    val orderFragment = ShopOrderFragment()
    val bundle = Bundle()
    bundle.putParcelable("shop_order", order)
    orderFragment.arguments = bundle
    orderFragment.show(childFragmentManager, "shop_order")
  }

  /**
   * Holds a strong reference to the fragment. The store calls it with every dispatched action and
   * the current state until onDestroyView unsubscribes it.
   */
  private class RenderFunction(
      private val receiver: ShopListFragment) : Function2<AppEvent, AppState, Unit> {
    override fun invoke(action: AppEvent, state: AppState) {
      when (action) {
        is AppEvent.RetrieveRemoteResource -> {
          when (action.resourceType) {
            // A shop fetch event turns off the pull-to-refresh spinner, and other resource types
            // are ignored.
            RemoteResourceType.SHOP -> receiver.swipeRefreshLayout.isRefreshing = false
            else -> {
            }
          }
        }
        // The fetched shops and banners are in the store once the fetch has finished.
        is AppEvent.RetrievedRemoteResource -> if (action.resourceType == RemoteResourceType.SHOP) receiver.bindData()
        is AppEvent.ShopOrderUpdated,
        is AppEvent.TicketOrderUpdated,
        is AppEvent.ReservationOrderUpdated -> receiver.bindData()
        else -> {
        }
      }
    }
  }
}
