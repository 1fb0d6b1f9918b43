/*
 * Shows one shop order in a bottom sheet as a list of rows that is rebuilt whenever the order
 * changes. The order first comes from the fragment arguments on attach, is then fetched again from
 * the order API when the view is created and on swipe-to-refresh, and is replaced when the store
 * reports an update for the same id. Every path ends in bindItems, which builds a new adapter and
 * stops the refresh spinner. The store subscription and the pending request are kept in fields so
 * they can be cancelled when a new one starts or the view is destroyed.
 */
package app.order.ui

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.ShopOrder
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.analytics.events.DialogHost
import util.applySchedulers
import util.setUpBottomSheet
import app.databinding.ShopOrderBinding
import util.registerCallback as navigate
import util.dividerDrawable as getDividerDrawable
import util.getIntegerResource
import app.state.DeepLink
import app.state.LinkDestination
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.fragment.FragmentUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class ShopOrderFragment :
    BottomSheetDialogFragment(),
    HtmlTextHost,
    SwipeRefreshLayout.OnRefreshListener,
    ShopOrderActionListener,
    View.OnClickListener,
    DialogHost {

    private var dialog: AlertDialog? = null
    private lateinit var toolbar: Toolbar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var htmlRenderer: HtmlRenderer? = null
    private var stateSubscription: StateStore.StoreSubscription? = null
    private var observeStateDisposable: Disposable? = null
    @JvmField var shopOrder: ShopOrder? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read under the "shop_order" key; if it is absent the order stays null, so bindItems
        // draws nothing and observeState sends no request.
        shopOrder = arguments?.getParcelable("shop_order")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ShopOrderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_order, container, false)
        val colors = FragmentUtils.findFespliStore(this)?.state?.colors
        binding.colors = colors
        val view = binding.root
        // Falls back to 0 when the resource is missing, and the same color is used for all three
        // spinner colors.
        val backgroundColor = view.context.getIntegerResource("colorPrimary") ?: 0
        toolbar = view.findViewById(R.id.toolbar)
        swipeRefreshLayout = view.findViewById(R.id.shop_order_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(backgroundColor, backgroundColor, backgroundColor)
        recyclerView = view.findViewById(R.id.shop_order_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.addItemDecoration(InsetItemDecoration(view.context).also { decoration ->
            view.context.getDividerDrawable()?.let { decoration.setDrawable(it) }
        })
        recyclerView.setHasFixedSize(true)
        // Rows are built again in onViewCreated, after htmlRenderer has been created.
        bindItems()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view never has two subscriptions
        // calling render.
        stateSubscription?.unsubscribe()
        stateSubscription = FragmentUtils.findFespliStore(this)?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        toolbar.title = FragmentUtils.getString(this, "shop_order_title")
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(this)
        htmlRenderer = HtmlRenderer(view.context, this)
        bindItems()
        // Cancels any request still running before starting the one for this view.
        observeStateDisposable?.dispose()
        observeStateDisposable = observeState()
    }

    override fun onStart() {
        super.onStart()
        setUpBottomSheet(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both here means no late store event or API response rebuilds rows after the
        // view is gone.
        stateSubscription?.unsubscribe()
        stateSubscription = null
        observeStateDisposable?.dispose()
        observeStateDisposable = null
    }

    override fun getHtmlRenderer(): HtmlRenderer? = htmlRenderer

    /**
     * Backs the DialogHost dialog slot with the private dialog field.
     */
    override var alertDialog: AlertDialog? get() = dialog

        set(dialog) {
        this.dialog = dialog
    }

    // Loads the current state of the order from the API.
    fun observeState(): Disposable {
        // Each missing piece returns EmptyDisposable.NEVER, so no request is sent and disposing
        // the result does nothing.
        val orderId = shopOrder?.id ?: return EmptyDisposable.NEVER
        val fespliStore = FragmentUtils.findFespliStore(this) ?: return EmptyDisposable.NEVER
        val state = fespliStore.state ?: return EmptyDisposable.NEVER
        val api = state.api ?: return EmptyDisposable.NEVER
        // The !! makes a null conversion result fail the stream, which then goes to the error
        // callback below.
        val shopOrderCall = api.shopOrderAPI.getOrder(orderId).map { ShopOrder.fromResponse(it)!! }.applySchedulers()
        // The arguments are onNext, onError, onComplete and onSubscribe. On success the rows are
        // rebuilt, which also stops the spinner. On error only the spinner is stopped. The
        // observer is itself the Disposable that is returned.
        val observer = LambdaObserver<ShopOrder>(
            { order ->
                shopOrder = order
                bindItems()
            },
            { swipeRefreshLayout.isRefreshing = false },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        shopOrderCall.subscribe(observer)
        return observer
    }

    override fun onRefresh() {
        // Cancelling the previous request first means only the latest response rebinds the list.
        observeStateDisposable?.dispose()
        observeStateDisposable = observeState()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        val fespliStore = FragmentUtils.findFespliStore(this)
        if (fespliStore != null) {
            fespliStore.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
        }
    }

    override fun onImageLoaded() {
        bindItems()
    }

    /**
     * Receives every store action. Only two kinds are handled, and all others are ignored.
     */
    private fun render(action: AppEvent, state: AppState) {
        when (action) {
            is AppEvent.OpenUrl -> {
                val context = context
                if (context != null) {
                    when (action.url.resolve(context)) {
                        is LinkDestination.InternalAppDestination -> dismissAllowingStateLoss()
                    }
                }
            }
            is AppEvent.ShopOrderUpdated -> {
                // An update for a different order is ignored, but the list is still rebound from
                // the current order.
                if (shopOrder != null && shopOrder?.id == action.order.id) {
                    shopOrder = action.order
                }
                bindItems()
            }
        }
    }

    /**
     * Row order is header, spacer, one row per item, then the fee rows, total and blank. A fee row
     * appears only when that fee is non-null and above 0. For example, 2 items with a fee of 100
     * and a konbini fee of 0 give 7 rows.
     */
    fun bindItems() {
        val shopOrder = shopOrder ?: return
        val items = mutableListOf<OrderRow>()

        items.add(OrderRow.OrderHeaderRow(shopOrder))
        items.add(OrderRow.SpacerRow.INSTANCE)
        items.addAll(shopOrder.items.map { item -> OrderRow.ItemRow(item) })

        shopOrder.fee?.takeIf { it > 0 }?.let {
            items.add(OrderRow.PriceRow(FragmentUtils.getString(this, "shop_order_fee"), it))
        }

        shopOrder.konbiniPaymentFee?.takeIf { it > 0 }?.let {
            items.add(OrderRow.PriceRow(FragmentUtils.getString(this, "shop_order_konbini_payment_fee"), it))
        }

        items.add(OrderRow.TotalPriceRow(shopOrder))
        items.add(OrderRow.BlankRow.INSTANCE)

        // A new adapter is set each time rather than updating the existing one.
        recyclerView.adapter = ShopOrderAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The toolbar close icon routes here through setNavigationOnClickListener.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    /**
     * Asks for confirmation, with fallback button labels, before dispatching a pickup. Nothing is
     * dispatched if the user cancels or the order has no id.
     */
    override fun onActionButtonClick() {
        val context = requireContext()
        val orderId = shopOrder?.id ?: return

        val message = util.ViewUtils.getString(context, "shop_order_confirm_pickup")
        val okButton = util.ViewUtils.getString(context, "shop_order_confirm_pickup_ok") ?: "OK"
        val cancelButton = util.ViewUtils.getString(context, "shop_order_confirm_pickup_cancel") ?: "Cancel"
        confirm(context, null, message, okButton, cancelButton, true).subscribe { confirmed ->
            if (confirmed) {
                FragmentUtils.findFespliStore(this)?.dispatch(AppAction.PickUpShopOrder(orderId))
            }
        }
    }

    override fun onSpotButtonClick() {
        // Returns silently if the order has no shop spot id, or if no deep link can be built from
        // the "spots/<id>" path.
        val spotId = shopOrder?.shop?.spotId ?: return
        val deepLink = DeepLink.fromPath("spots/$spotId", requireContext()) ?: return
        val fespliStore = FragmentUtils.findFespliStore(this)
        if (fespliStore != null) {
            deepLink.navigate(fespliStore)
        }
    }
}
