/*
 * Shows one shop's detail screen as a scrolling list: a header, an optional duration row, that
 * shop's orders sorted by status, and orderable items loaded from the shop API. The shop comes
 * from the fragment arguments in onAttach, and onViewCreated subscribes to the state store, builds
 * the RecyclerView and starts fetchOrders. Store events for order, cart and retry updates rebuild
 * the list through renderItems, which also invalidates the options menu so the cart badge
 * recounts. Picking an orderable finds or creates the shop's cart and dispatches an add action,
 * and both subscriptions are released in onDestroyView.
 */
package app.shopdetail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.ActionBar as ToolbarConfig
import com.solbevia.fespli.api.ShopCartParams
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderable
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.ShopCartUpdater
import com.solbevia.fespli.service.ShopOrderUpdater
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import app.databinding.ShopDetailBinding
import app.state.DeepLink
import app.analytics.events.DialogHost
import util.errorMaybe
import util.tintMenuItem
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.api.RequestMode
import app.dialog.DisplayInfoProvider
import app.dialog.ToolbarFragment
import app.order.ui.ShopOrderFragment
import store.StateStore
import util.findStateStore
import util.asObservable
import app.effects.RemoteResourceSync
import util.colorNamed
import util.disposeSafely
import util.getDivider
import util.localizedString
import util.setToolbar
import util.show
import util.title
import util.updateText
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener

class ShopDetailFragment : Fragment(),
    DisplayInfoProvider, ToolbarFragment, HtmlTextHost,
    ShopDetailListener, SwipeRefreshLayout.OnRefreshListener,
    DialogHost, TabSelectionListener {

    companion object {
    }

    /**
     * Assigned in onCreateView; reading it earlier throws, and render clears its spinner only
     * after a shop resource retrieval.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null when the arguments hold no "shop" parcel, and then renderItems and fetchOrders
     * stop before building or loading anything.
     */
    private var shop: Shop? = null
    /**
     * Replaced wholesale by each successful loadOrders call, so whichever request succeeds last
     * decides what is shown.
     */
    private var orderables: List<ShopOrderable> = listOf()
    /**
     * Held from onViewCreated until onDestroyView so render only runs while a view exists.
     */
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Recreated on every fetchOrders call and disposed there and in onDestroyView, so earlier
     * loads cannot deliver to a destroyed view.
     */
    private var orderSubscription: CompositeDisposable? = null
    /**
     * This same list instance is handed to the adapter, and renderItems fills it in place, so
     * replacing it with a new list would disconnect it from the adapter.
     */
    private var items = arrayListOf<ShopListItem>()
    private var presenter : HtmlRenderer? = null
    /**
     * Dismissed once an orderable has been added to the cart.
     */
    override var alertDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        shop = arguments?.getParcelable<Shop>("shop")
    }

    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()

        // popToRoot runs on the main thread 500 ms after the dialog dismissal has been requested.
        Handler(Looper.getMainLooper()).postDelayed({
            popToRoot()
        }, 500)
    }

    fun onItemsChanged() {
        renderItems()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true)

        val binding = DataBindingUtil.inflate<ShopDetailBinding>(inflater, R.layout.fragment_shop_detail, container, false)
        // Colors are null when no state store is found, and the binding gets that null.
        val colors = findStateStore()?.state?.colors
        binding.colors = colors
        val root = binding.root
        swipeRefreshLayout = root.findViewById(R.id.shop_detail_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.shop_detail_recycler_view)

        // Falls back to 0 when the color name is missing, and the same color is used for all three
        // spinner segments.
        val color = root.context.colorNamed("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        return root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        for (i in 0 until size) {
            tintMenuItem(menu.getItem(i), requireContext(), "navigationBarTint")
        }

        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = true
        menu.findItem(R.id.menu_user_account).isVisible = true

        // カートアイコンのバッジ表示
        menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
        // This view comes from the cart_icon layout set just above, so the badge views are looked
        // up again on every prepare.
        val actionView: View? = menu.findItem(R.id.menu_cart).actionView
        val textContainer: RoundFrameLayout? = actionView?.findViewById(R.id.cart_icon_count_container)
        val textView: TextView? = actionView?.findViewById(R.id.cart_icon_count_text)
        // Finds the cart whose shop id matches this shop; with no shop or no matching cart it is
        // null.
        val cart = findStateStore()?.state?.shopCarts?.firstOrNull { it.shop.shopId == shop?.shopId }
        // Sums item quantities, so quantities 2 and 3 give "5", while an empty cart sums to 0 and,
        // like a missing cart, gives null.
        val count = cart?.items?.sumBy { it.quantity }?.let { if (it == 0) null else it.toString() }
        textView?.updateText(count)
        if (count != null) {
            textContainer?.show()
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            textContainer?.visibility = View.INVISIBLE
        }
        actionView?.setOnClickListener {
            // When popIfNeeded yields null the click does nothing; otherwise the cart captured
            // during this prepare decides which screen is pushed.
            val e = popIfNeeded() ?: return@setOnClickListener
            if (cart == null) {
                e.pushShopCart()
            } else {
                e.pushCart(cart)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so a recreated view does not get render called
        // twice per event.
        subscription?.dispose()
        subscription = findStateStore()?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)

        presenter = HtmlRenderer(view.context, this)

        val linearLayoutManager = LinearLayoutManager(view.context)
        // The adapter reads the shared items list and gets this fragment as both of its listener
        // arguments.
        val adapter = ShopDetailAdapter(items, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            InsetItemDecoration(recyclerView.context).apply {
                recyclerView.context.getDivider()?.let {
                    setDrawable(it)
                }
            }
        )
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        // Shows the header built from the arguments at once, before any network result arrives.
        renderItems()
        fetchOrders()
    }

    override fun onRefresh() {
        fetchOrders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
        subscription = null

        orderSubscription?.disposeSafely()
        orderSubscription = null
    }

    override fun getTitleResId(): Int? = null

    /**
     * Prefers the shop's title; with neither shop nor context attached the title is null.
     */
    override fun getTitle(): String? {
        shop?.title?.let { return it }
        return context?.localizedString("shop_title")
    }

    override fun setupToolbar(toolbar: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        config.title = getTitle()
        config.setToolbar(toolbar)
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only a SHOP resource retrieval stops the refresh spinner; the other three handled events
        // rebuild the list, and any other event is ignored.
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                if (event.resourceType == RemoteResourceType.SHOP) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            is AppEvent.ShopOrderUpdated -> {
                renderItems()
            }
            is AppEvent.ShopCartUpdated -> {
                renderItems()
            }
            is AppEvent.Retried -> {
                renderItems()
            }
        }
    }

    fun fetchOrders() {
        // Does nothing without a shop, which also leaves a pull-to-refresh spinner running.
        val shop = shop ?: return

        orderSubscription?.disposeSafely()
        orderSubscription = CompositeDisposable()
        // The cache and network loads are subscribed together, and each success overwrites
        // orderables and redraws.
        orderSubscription?.add(loadOrders(shop.shopId, RequestMode.CACHE))
        orderSubscription?.add(loadOrders(shop.shopId, RequestMode.NORMAL))

        // Requests fresh orders and carts; their results come back as store events handled in
        // render.
        RemoteResourceSync.run {
            requestFetch(ShopOrderUpdater, true)
            requestFetch(ShopCartUpdater, true)
        }
    }

    private fun renderItems() {
        val context = requireContext()
        // Runs before the shop check so the cart badge is recounted even when there is no shop;
        // requireContext above throws if the fragment is detached.
        activity?.invalidateOptionsMenu()

        val shop = shop ?: return

        items.clear()
        items.add(ShopListItem.HeaderItem(shop))

        shop.durationMin?.let {
            // The duration is truncated to an Int.
            items.add(ShopListItem.DurationItem(it.toInt()))
        }

        // orEmpty covers both a missing store and a missing order list.
        val orders = findStateStore()?.state?.shopOrders?.filter {
            it.shop.shopId == shop.shopId
        }.orEmpty()

        val sortedOrders = ShopOrder.sortByStatus(orders)

        // A section header is added only for a non-empty group, so a shop with no orders and three
        // orderables lists header, optional duration, one section header and three orderable rows.
        if (sortedOrders.isNotEmpty()) {
            items.add(ShopListItem.SectionHeaderItem(context.localizedString("shop_orders").orEmpty()))
            items.add(ShopListItem.OrdersItem(sortedOrders))
        }

        if (orderables.isNotEmpty()) {
            items.add(ShopListItem.SectionHeaderItem(context.localizedString("shop_orderables").orEmpty()))
            items.addAll(orderables.map { ShopListItem.OrderableItem(it) })
        }

        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onOrderableSelected(orderable: ShopOrderable) {
        val context = this.context ?: return
        // Shows a progress message with an empty body; the success callback below dismisses it.
        showMessage(context, context.localizedString("progress_title"), "")

        val shop = this.shop ?: return

        val store = findStateStore() ?: return

        val cart = store.state.shopCarts.firstOrNull { it.shop.shopId == shop.shopId }

        // An existing cart for this shop is reused; otherwise one is created through the API using
        // the first emitted resource, and a missing API yields an error Maybe.
        val observable: Maybe<ShopCart> =
            if (cart != null) Maybe.just(cart)
            else {
                store.state.api?.shopCartAPI?.createShopCart(ShopCartParams(shop.shopId))?.firstElement()?.map { ShopCart.fromResource(it)!! }
                    ?: errorMaybe("api not found")
            }

        // The add action is dispatched inside map, after the cart is known.
        observable
            .map { shopCart ->
                store.dispatch(AppAction.AddShopCartItem(shopCart, orderable))
            }
            .toObservable()
            .subscribe(
                {
                    alertDialog?.dismiss()
                },
                {
                    // Any failure, including a missing API, is shown through showError.
                    showError(context, null, it)
                }
            )
    }

    override fun onOrderClick(order: ShopOrder) {
        // The order is passed to the dialog under the "shop_order" key and shown in the child
        // fragment manager.
        val dialog = ShopOrderFragment()
        dialog.arguments = Bundle().apply {
            putParcelable("shop_order", order)
        }
        dialog.show(childFragmentManager, "shop_order")
    }

    override fun onBannerClick(banner: Banner) {
        // Banner links open with the BROWSER opener, while links in HTML text below use SYSTEM.
        findStateStore()?.dispatch(AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.BROWSER)))
    }

    /**
     * Loads the shop itself and turns its included resources into orderables, with a missing
     * included list giving none; errors are ignored and keep the current list.
     */
    private fun loadOrders(shopId: Int, mode: RequestMode) : Disposable {
        // Returning EmptyDisposable.NEVER when the store or API is missing lets fetchOrders add
        // the result to its composite without null checks.
        val store = findStateStore() ?: return EmptyDisposable.NEVER

        return store.state.api?.shopAPI?.getShop(shopId, mode.value)
                ?.map { (it.included ?: emptyList()).map(::ShopOrderable) }
                ?.subscribe(
                    {
                        orderables = it
                        renderItems()
                    },
                    { }
                )
            ?: EmptyDisposable.NEVER
    }

    override fun showDialog(
        fragment: Fragment,
        title: String
    ) {
    }

    /**
     * Null until onViewCreated creates the renderer.
     */
    override fun getHtmlRenderer(): HtmlRenderer?
        = presenter

    override fun onLinkClick(widget: TextView, uri: Uri) {
        findStateStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }
}
