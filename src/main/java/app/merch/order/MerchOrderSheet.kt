/*
 * Shows one merch order's details in a bottom sheet. withOrder stores the order as a parcelable
 * argument, onAttach reads it back, and updateAdapter rebuilds the whole list from it.
 * onViewCreated subscribes to store events and starts a network request for the latest copy of the
 * order; each reply replaces the field and rebuilds the list, and pull-to-refresh cancels and
 * restarts that request. onDestroyView releases both the store subscription and the request, and
 * tapped links go to the store as actions rather than being opened here.
 */
package app.merch.order

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ToolbarRecyclerBinding
import app.state.DeepLink
import app.state.LinkDestination
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.MerchOrder
import app.action.AppAction
import app.action.Action as AppEvent
import com.quarizo.fes.R
import util.dividerDrawable
import util.appStore
import util.localizedString
import util.openDeepLink
import util.applySchedulers
import util.setUpBottomSheet
import store.StateStore
import unnamed.inflateBinding
import util.resolveThemeColor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class MerchOrderSheet : BottomSheetDialogFragment(), SwipeRefreshLayout.OnRefreshListener, MerchOrderListCallback, View.OnClickListener, HtmlTextHost {

    companion object

    /**
     * Set from the arguments in onAttach and replaced by each successful request. While null,
     * updateAdapter draws nothing and subscribeOrderUpdates starts no request.
     */
    var order: MerchOrder? = null
    /**
     * The running order request. It is disposed before each refresh and in onDestroyView.
     */
    var disposable: Disposable? = null
    var subscription: StateStore.StoreSubscription? = null
    /**
     * Created in onViewCreated and handed out through getHtmlRenderer, so it is null until the
     * view exists.
     */
    var presenter: HtmlRenderer? = null
    lateinit var toolbar: Toolbar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ToolbarRecyclerBinding = inflateBinding(
                inflater,
                "inflater",
                inflater,
                R.layout.fragment_merch_order,
                container,
                false,
                null,
                "inflate(inflater, R.layo\u2026_order, container, false)"
        )
        // Colors come from the store state and are null when no store is reachable; the binding
        // receives them either way.
        val colors = appStore()?.state?.colors
        binding.setColors(colors)
        val view = binding.root
        // Falls back to 0 when the theme color cannot be resolved. The same color fills all three
        // spinner color slots.
        val accentColor = view.resolveThemeColor("v.context", "colorPrimary") ?: 0
        toolbar = view.findViewById(R.id.toolbar)
        swipeRefreshLayout = view.findViewById(R.id.merch_order_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)
        recyclerView = view.findViewById(R.id.merch_order_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val itemDecoration = InsetItemDecoration(view.context)
        view.dividerDrawable("v.context")?.let { itemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setHasFixedSize(true)
        // onAttach has already run, so an order from the arguments is drawn before onViewCreated.
        updateAdapter()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view never leaves two listeners on the
        // store.
        subscription?.unsubscribe()
        subscription = appStore()?.subscribe { event, _ ->
            when (event) {
                is AppEvent.MerchOrderUpdated -> updateAdapter()
                is AppEvent.OpenUrl -> {
                    val url = event.url
                    context?.let {
                        // Internal destinations are opened by the app, so the sheet closes.
                        if (url.resolve(it) is LinkDestination.InternalAppDestination) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

        swipeRefreshLayout.setOnRefreshListener(this)
        // Uses the order's own localized title when there is one, otherwise the app-wide string
        // for the same key.
        toolbar.title = order?.getLocalizedText("merch_order_title", view.context)
                ?: localizedString("merch_order_title")
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(this)
        presenter = HtmlRenderer(view.context, this)
        // Rebuilt after presenter exists, so the adapter built now gets a non-null renderer
        // through getHtmlRenderer.
        updateAdapter()
        disposable = subscribeOrderUpdates()
    }

    override fun onStart() {
        super.onStart()
        this.setUpBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store events and the order request from rebuilding the list once the view is gone.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
    }

    fun subscribeOrderUpdates(): Disposable {
        // With no order id or no API this returns the shared EmptyDisposable, so callers can
        // always dispose the result without null checks.
        val orderId = this.order?.id ?: return EmptyDisposable.NEVER
        val api = appStore()?.state?.api ?: return EmptyDisposable.NEVER
        val request = api.merchOrderAPI.getMerchOrder(orderId).applySchedulers()
        // The answered order replaces the shown one; a failure only ends the refresh spinner.
        // The request starts here. The observer is returned so onRefresh can cancel it.
        return request.subscribe({ order = MerchOrder(it); updateAdapter() }, { swipeRefreshLayout.isRefreshing = false })
    }

    fun updateAdapter() {
        // Rows go in this order: header, spacer, one cell per order item, fees, total, empty row,
        // then address. Example: with fee 0, konbini fee 300 and shipping fee 0, the list gets the
        // konbini row and the shipping row but no fee row. Only the first two fees must be above
        // zero to appear.
        val order = order ?: return
        val items = mutableListOf<MerchOrderDetailItem>()
        items.add(MerchOrderDetailItem.HeaderItem(order))
        items.add(MerchOrderDetailItem.SpacerItem.SPACER)
        items.addAll(order.items.map { MerchOrderDetailItem.ItemCellDetailItem(it) })
        order.fee?.let { if (it > 0) items.add(MerchOrderDetailItem.PriceItem(localizedString("merch_order_fee"), it)) }
        order.konbiniPaymentFee?.let { if (it > 0) items.add(MerchOrderDetailItem.PriceItem(localizedString("merch_order_konbini_payment_fee"), it)) }
        order.shippingFee?.let { items.add(MerchOrderDetailItem.PriceItem(localizedString("merch_order_shipping_fee"), it)) }
        items.add(MerchOrderDetailItem.TotalItem(order))
        items.add(MerchOrderDetailItem.EmptyItem.EMPTY)
        order.address?.let { items.add(MerchOrderDetailItem.AddressItem(it.joinAddressLines())) }
        // A fresh adapter replaces the old one on every rebuild. The spinner is cleared here
        // because this is the success path of a refresh.
        recyclerView.adapter = MerchOrderAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        // Cancels a request still running, so two replies cannot race to set order.
        disposable?.dispose()
        disposable = subscribeOrderUpdates()
    }

    override fun onClick(view: View?) {
        // Closes the sheet for every click routed here, including the toolbar's close icon.
        dismiss()
    }

    override fun onImageLoaded() {
        updateAdapter()
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Dispatches the tapped link to the store as a DeepLink with the browser opener instead of
        // opening it here.
        appStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.BROWSER)))
    }

    override fun renderLinkText(view: TextView, html: String?) {
        super.renderLinkText(view, html)
    }

    override fun showLinkText(view: TextView, html: String?) {
        super.showLinkText(view, html)
    }

    override fun onRetry() {
        // Needs the pickup slot's spot id. If any step of that chain is null, or no deep link is
        // built from the path, nothing happens. Example: spotId 12 gives the path "spots/12".
        val spotId = order?.pickupDate?.slot?.spotId ?: return
        val deepLink = DeepLink.fromPath("spots/$spotId", requireContext()) ?: return
        appStore()?.let { openDeepLink(deepLink, it) }
    }

    fun withOrder(order: MerchOrder): MerchOrderSheet {
        // The order is kept in arguments rather than only the field, so it comes back when the
        // fragment is recreated. onAttach reads it under the same key.
        arguments = Bundle().apply { putParcelable("merch_order", order) }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreateView, so order is ready for the first updateAdapter call.
        order = arguments?.getParcelable("merch_order")
    }

}
