/*
 * Shows the user's tickets, ticket orders, passes and reservation orders as one scrolling list,
 * and opens the matching dialog when an entry is tapped. onViewCreated subscribes to the shared
 * store, and store events drive two paths: rebuildItems turns the current store state into the
 * flat listItems list, and loadTickets dispatches the fetch actions whose results arrive later as
 * further events. The adapter holds the same listItems instance, so the list is refilled in place
 * and then the adapter is notified. selectedOrder carries the tapped order from the download
 * dialog to its button callback, and the network request is kept in subscription so that
 * onDestroyView can cancel it.
 */
package ticketorder

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.LoadResult
import app.action.ReservationAction
import app.action.ReservationEvent
import app.action.TicketOrderFetchResult
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import app.dialog.FespliStore
import app.databinding.MyTicketsBinding
import app.analytics.events.DialogHost
import app.state.DeepLink
import app.state.ReservationOrderBundle
import app.state.TicketBundle
import app.state.TicketComparator
import app.state.TicketOrderComparator
import util.dpToPx
import util.themeColor
import util.getLocalizedString
import util.getStore
import util.registerCallback as registerUrl
import app.pass.ui2.PassDetailFragment
import app.reservation.OrderCompleteDialog
import app.reservation.ReservationOrderDetailFragment
import reservation.ReservationsCallback
import app.reservation.ReservationsListener
import util.applySchedulers
import store.StateStore
import ticket.bundle.TicketBundleFragment
import app.ui.BottomSpacingDecoration
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener
import util.findString
import util.hide
import util.show
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class MyTicketsFragment :
        Fragment(),
        MyTicketsListener,
        DialogHost,
        HtmlTextHost,
        TabSelectionListener,
        ReservationsListener,
        ReservationsCallback,
        SwipeRefreshLayout.OnRefreshListener
{

    companion object {}

    // Holds the progress dialog opened in onItemReselected; both callbacks of the update request
    // dismiss it.
    override var alertDialog: AlertDialog? = null

    // Created in onViewCreated and handed out by getHtmlRenderer, so it is null until the view
    // exists.
    var presenter: HtmlRenderer? = null

    // The in-flight ticket order update; only the latest one is kept, and it is disposed when the
    // view is destroyed.
    var subscription: LambdaObserver<*>? = null

    // Store listener registered in onViewCreated and removed in onDestroyView.
    var stateSubscription: StateStore.StoreSubscription? = null

    lateinit var recyclerView: RecyclerView

    lateinit var emptyMessageTextView: TextView

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    // This same instance is passed to MyTicketsAdapter, so it must be cleared and refilled in
    // place, never reassigned, or the adapter would keep showing the old list.
    var listItems = ArrayList<OrderableItem>()

    // Set only when the download dialog opens, and read by onItemReselected; showMessageDialog
    // clears it so that a plain message dialog, which uses the same tag, leads to no request.
    var selectedOrder: TicketOrder? = null

    override fun getHtmlRenderer(): HtmlRenderer?
        = presenter

    override fun onOrdersLoaded(reservation: Reservation, orders: List<ReservationOrder>) {
        // The title comes from the reservation's distribution method; a missing complete message
        // becomes an empty string instead of null.
        val title = reservation.distributionMethod.completeMessage(requireContext())
        val message = reservation.completeMessage ?: ""
        val buttonTitle = getLocalizedString("reservation_order_complete_button")
        val dialog = OrderCompleteDialog()
        dialog.withArguments(title, message, buttonTitle)
        dialog.show(childFragmentManager, "order_complete")
    }

    override fun onReservationOrderClick(item: OrderableItem.ReservationOrderItem) {
        // LOSE and APPLIED orders show only a message; any status not named here opens the detail
        // sheet.
        when (item.order.status) {
            ReservationOrderStatus.LOSE -> showMessageDialog(getLocalizedString("reservation_order_lose_message"))
            ReservationOrderStatus.APPLIED -> showMessageDialog(getLocalizedString("reservation_order_applied_message"))
            // An unpaid order opens its detail only while it has not expired; an expired one shows
            // a message instead.
            ReservationOrderStatus.WAITING_FOR_PAYMENT ->
                if (item.order.isExpired) {
                    showMessageDialog(getLocalizedString("reservation_order_payment_expired_message"))
                } else {
                    showReservationOrderDetail(item.order)
                }
            else -> showReservationOrderDetail(item.order)
        }
    }

    override fun onReservationOrderBundleClick(item: OrderableItem.ReservationOrderBundleItem) {
        // A bundle is handled through its priority order; if there is none, applied is false and
        // the let below does nothing, so the tap is ignored.
        val applied = item.bundle.findPriorityOrder()?.status == ReservationOrderStatus.APPLIED
        if (applied) {
            showMessageDialog(getLocalizedString("reservation_order_applied_message"))
        } else {
            item.bundle.findPriorityOrder()?.let { order ->
                val detailFragment = ReservationOrderDetailFragment()
                detailFragment.withReservationOrder(order)
                detailFragment.show(childFragmentManager, "RESERVATION_ORDER")
            }
        }
    }

    override fun onTicketBundleClick(item: OrderableItem.TicketBundleItem) {
        showTicketBundle(item.bundle)
    }

    override fun onTicketOrderClick(item: OrderableItem.TicketOrderItem) {
        when (item.order.status) {
            // A tap acts only on orders waiting to be published or waiting for payment; any other
            // status is ignored.
            TicketOrderStatus.WAITING_FOR_PUBLISHED ->
                if (item.order.isExpired()) {
                    val dialog = SlideUpDialogFragment()
                    dialog.withArguments(
                        title = getLocalizedString("ticket_order_download_title"),
                        message = getLocalizedString("ticket_order_download_message"),
                        primaryButtonTitle = getLocalizedString("download_button"),
                        secondaryButtonTitle = getLocalizedString("cancel_button"),
                    )
                    // Stored before the dialog is shown so the download button's callback
                    // (onItemReselected) knows which order to update.
                    this.selectedOrder = item.order
                    dialog.show(childFragmentManager, "TICKE_ORDER_PUBLISH")
                } else {
                    val message = getLocalizedString("ticket_order_preparing_message")
                    showMessageDialog(message)
                }
            TicketOrderStatus.WAITING_FOR_PAYMENT -> {
                val detailFragment = TicketOrderDetailFragment()
                val args = Bundle()
                // The detail fragment reads the order from its arguments under the key "order".
                args.putParcelable("order", item.order)
                detailFragment.arguments = args
                detailFragment.show(childFragmentManager, "TICKET_ORDER_DETAIL")
            }
            else -> Unit
        }
    }

    fun showTicketBundle(bundle: TicketBundle) {
        val bundleFragment = TicketBundleFragment()
        val args = Bundle()
        // TicketBundleFragment expects the bundle under the key "ticket_bundle".
        args.putParcelable("ticket_bundle", bundle)
        bundleFragment.arguments = args
        bundleFragment.show(childFragmentManager, "TICKET_BUNDLE")
    }

    override fun onPassBundleClick(item: OrderableItem.PassBundleItem) {
        val passFragment = PassDetailFragment()
        passFragment.withBundle(item.bundle)
        passFragment.show(childFragmentManager, "PASS")
    }

    override fun onActionClick(item: OrderableItem.ActionItem) {
        // With no login URL string the tap does nothing; otherwise the URL is opened in the
        // browser, but only if a store exists.
        val url =
            getLocalizedString("ticket_order_user_login_url") ?: return
        val deepLink = DeepLink(url, DeepLink.Opener.BROWSER)
        val fespliStore = getStore()
        if (fespliStore != null) {
            registerUrl(deepLink, fespliStore)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding =
            DataBindingUtil.inflate<MyTicketsBinding>(inflater, R.layout.fragment_my_tickets, container, false).apply {
                // Theme colors are taken from the store state once, at inflation; a missing store
                // leaves them null.
                colors = getStore()?.state?.colors
            }

        val view = binding.root

        activity ?: return view

        // These lateinit views must be set here, before onViewCreated uses them.
        emptyMessageTextView = view.findViewById(R.id.my_tickets_empty_message)

        recyclerView = view.findViewById(R.id.my_tickets_recycler_view)

        swipeRefreshLayout = view.findViewById(R.id.my_tickets_swipe_refresh_layout)
        // Falls back to color 0 when the theme lacks colorPrimary; the same color is given for all
        // three spinner slots.
        val colorPrimary = view.context.themeColor("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        this.presenter = HtmlRenderer(view.context, this)

        // Drops any earlier listener first so that a recreated view does not leave two listeners
        // running.
        stateSubscription?.unsubscribe()
        stateSubscription = getStore()?.subscribe stateStoreSubscriber@{ action, state ->
            when (action) {
                is AppEvent.ReDeferInit<*>,
                AppEvent.LoadEvent.INSTANCE,
                AppEvent.RefreshEvent.INSTANCE,
                is AppEvent.ContentChanged,
                is AppEvent.TicketUpdated,
                is AppEvent.TicketOrderUpdated -> {
                    // Load, refresh and content or ticket changes both redraw from the cached
                    // state and start a new fetch.
                    rebuildItems()
                    loadTickets()
                }
                is AppEvent.PassiveEvent,
                AppEvent.CancelEvent.INSTANCE,
                AppEvent.ClearEvent.INSTANCE,
                AppEvent.SignedIn.INSTANCE,
                AppEvent.UserUpdated.INSTANCE -> {
                    // These events change only what is already in state, so the list is redrawn
                    // without a fetch.
                    rebuildItems()
                }
                is AppEvent.RetrievedRemoteResource -> {
                    // Only these four resource types feed the list; other fetched resources are
                    // ignored.
                    if (listOf(RemoteResourceType.RESERVATION_ORDER, RemoteResourceType.PASS, RemoteResourceType.TICKET, RemoteResourceType.TICKET_ORDER).contains(action.resourceType)) {
                        rebuildItems()
                    }
                }
                is AppEvent.Reservation -> when (action.reservation) {
                    is ReservationEvent.Finished -> {
                        rebuildItems()
                        // Reservation fetch events drive the pull-to-refresh spinner: Started
                        // shows it, Finished redraws and hides it, Failed only hides it.
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is ReservationEvent.Failed -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is ReservationEvent.Started -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    else -> Unit
                }
                is AppEvent.TicketOrder -> when (action.ticketOrder) {
                    is LoadResult.Started -> {
                        // Ticket order loads drive the spinner in the same way as reservation
                        // fetches.
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is LoadResult.Finished -> {
                        rebuildItems()
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is LoadResult.Failed -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    else -> Unit
                }
                else -> Unit
            }
        }

        recyclerView.addItemDecoration(
            BottomSpacingDecoration(view.context.dpToPx(dp = 16.0f).toInt())
        )
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The fragment serves as both listener arguments, so item taps come back to the on...Click
        // methods above.
        recyclerView.adapter = MyTicketsAdapter(listItems, this, this)

        swipeRefreshLayout.setOnRefreshListener(this)

        // A fetch starts at once, and rebuildItems shows whatever state is already cached while it
        // runs.
        loadTickets()

        rebuildItems()
    }

    fun loadTickets() {
        // Collects each distinct ticket type among the tickets held, with duplicates judged by
        // typeId; with no store or no tickets the list is empty.
        val existedTicketTypes = getStore()?.state?.tickets?.map { it.type }?.distinctBy { it.typeId } ?: emptyList()
        // Three actions are dispatched in this order: a ticket order fetch marked as started, a
        // reservation ticket type fetch for the types above, then Init; each one is skipped if
        // there is no store.
        getStore()?.dispatch(AppAction.TicketOrderAction(TicketOrderFetchResult.Started.INSTANCE))
        getStore()?.dispatch(AppAction.Reservation2(ReservationAction.FetchTicketTypes(existedTicketTypes)))
        getStore()?.dispatch(AppAction.Init.INSTANCE)
    }

    override fun onRefresh() {
        loadTickets()
    }

    override fun onLinkClick(
        widget: TextView,
        uri: Uri,
    ) {
        // Links in rendered HTML go through the store with the SYSTEM opener, while the login
        // action item uses BROWSER.
        getStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        // Only closes the dialog; no request is made.
        dialog.dismissAllowingStateLoss()
    }

    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        // The dialog is dismissed first; the method then stops quietly if the context, the
        // selected order's reference number or the ticket order API is missing.
        dialog.dismissAllowingStateLoss()
        val context = this.context ?: return
        val refNumber = this.selectedOrder?.refNumber ?: return
        val ticketOrderService =
            getStore()?.state?.api?.ticketOrderAPI ?: return
        showProgress(context, null, context.findString("progress_title"))
        // Asks the server to update the order by its reference number, with threading set by
        // applySchedulers.
        val request = ticketOrderService
            .updateTicketOrderByRefNumber(refNumber)
            .applySchedulers()
        // Success only closes the progress dialog; failure closes it and shows the error text. The
        // completion and subscribe callbacks do nothing.
        val observer = LambdaObserver<Any>(
            { this.alertDialog?.dismiss() },
            { error ->
                this.alertDialog?.dismiss()
                showMessageDialog(error.localizedMessage)
            },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer(),
        )
        // Any earlier request is disposed before the new one starts, so at most one is tracked and
        // each can be cancelled in onDestroyView.
        subscription?.dispose()
        request.subscribe(observer)
        subscription = observer
    }

    fun rebuildItems() {
        // Without a store the list is left as it was.
        val state = getStore()?.state ?: return
        this.listItems.clear()

        // Guests get a login prompt at the top, so for them the list is never treated as empty
        // below.
        if (state.primaryUser?.isGuest == true) {
            listItems.add(
                OrderableItem.ActionItem(
                    getLocalizedString(key = "ticket_order_user_login_title").orEmpty(),
                    getLocalizedString(key = "ticket_order_user_login_message").orEmpty(),
                    getLocalizedString(key = "ticket_order_user_login_button"),
                )
            )
        }

        val sectionTitle = getLocalizedString(key = "ticket_order_orderable_section_title").orEmpty()
        val sectionSubtitle = getLocalizedString(key = "ticket_order_orderable_section_subtitle").orEmpty()
        // The list order is: login prompt, orderable section header, ticket bundles, orders
        // waiting to be published, orders waiting for payment, then the priority-sorted sections
        // of passes and reservations.
        this.listItems.add(OrderableItem.SectionHeaderItem(sectionTitle, sectionSubtitle))

        val tOrders = state.ticketOrders

        // Maps each ticket order id to the set of its item ids, for matching tickets to orders
        // below.
        val orderItemIdsMap = tOrders.associate {
            it.id to it.items.map { it2 -> it2.id }.toSet()
        }

        // Tickets are grouped by group, or by reference number when there is no group; each group
        // is sorted and linked to the first order that shares an item id with it. For example,
        // tickets with order item ids 5 and 7 and an order whose items are {7, 9} share 7, so they
        // link to that order; with no match the order is null.
        val bundleMap = state
                .tickets
                .groupBy { it.group ?: it.referenceNumber }
                .map { it.value.sortedWith(TicketComparator<Any>()) }
                .map { bundle ->
                    val ticketOrder = tOrders.firstOrNull { order ->
                        bundle
                                .mapNotNull { it.orderItemId }
                                .intersect(orderItemIdsMap[order.id].orEmpty())
                                .isNotEmpty()
                    }

                    TicketBundle(bundle, ticketOrder)
                }
                .sortedWith(TicketOrderComparator<Any>())

        bundleMap.forEach {
            this.listItems += OrderableItem.TicketBundleItem(it)
        }

        tOrders
            .filter { it.status == TicketOrderStatus.WAITING_FOR_PUBLISHED }
            .forEach {
                this.listItems += OrderableItem.TicketOrderItem(it)
            }

        tOrders
            .filter { it.status == TicketOrderStatus.WAITING_FOR_PAYMENT }
            .forEach {
                this.listItems += OrderableItem.TicketOrderItem(it)
            }

        // Sections are keyed by category section, and a null key is allowed; each section's
        // priority is the highest category priority among its entries, with 0 as the default.
        val sectionPriority = HashMap<String?, Int>()
        val sections = HashMap<String?, ArrayList<OrderableItem>>()

        PassBundle
            .groupPasses(state.passes)
            .forEach { bundle ->
                val section = bundle.category.section
                // For example, passes in one section with priorities 2 and 5, plus a reservation
                // order with priority 3, give that section priority 5.
                val priority = sectionPriority[section] ?: 0
                sectionPriority[section] = maxOf(priority, bundle.category.priority)
                sections.getOrPut(section) { ArrayList() }.add(OrderableItem.PassBundleItem(bundle))
            }

        // Reservation orders outside a batch are listed only once their status is terminal.
        state.reservationOrders
            .filter { it.batchId == null && it.status.isTerminal() }
            .forEach { order ->
                val category = order.orderable?.reservation?.category
                // An order without a category falls into the null section and counts as priority
                // 0.
                val section = category?.section
                val priority = sectionPriority[section] ?: 0
                sectionPriority[section] = maxOf(priority, category?.priority ?: 0)
                sections
                    .getOrPut(section, { ArrayList() })
                    .add(OrderableItem.ReservationOrderItem(order))
            }

        // Batched orders become one bundle per distinct batch id, and the category of the bundle's
        // priority order picks its section; bundles without a priority order are dropped.
        state.reservationOrders
            .mapNotNull { it.batchId }
            .distinct()
            .map { batchId ->
                ReservationOrderBundle(
                    batchId,
                    state.reservationOrders.filter { it.batchId == batchId },
                )
            }
            .filter { it.findPriorityOrder() != null }
            .forEach {
                val category = it.findPriorityOrder()?.orderable?.reservation?.category
                val section = category?.section
                val priority = sectionPriority[section] ?: 0
                sectionPriority[section] = maxOf(priority, category?.priority ?: 0)
                sections
                    .getOrPut(section, { ArrayList() })
                    .add(OrderableItem.ReservationOrderBundleItem(it))
            }

        // Sections with the higher priority come first
        sections.keys
            .sortedWith { lhs: String?, rhs: String? ->
                compareValues(sectionPriority[rhs] ?: 0, sectionPriority[lhs] ?: 0)
            }
            .forEach { section ->
                val items = sections[section]
                // Skips sections with no items, so no header is shown without entries.
                if (items.isNullOrEmpty()) return@forEach

                // A null section uses the base key; section "food", for example, gives the keys
                // "ticket_order_reservation_section_food_title" and "..._food_description".
                val key = if (section == null) {
                    "ticket_order_reservation_section"
                } else {
                    "ticket_order_reservation_section_$section"
                }
                val sectionTitle = getLocalizedString("${key}_title")
                val sectionSubtitle = getLocalizedString("${key}_description")
                this.listItems.add(OrderableItem.SectionHeaderItem(sectionTitle, sectionSubtitle))
                this.listItems += items
            }

        // The list was refilled in place, so the whole adapter is refreshed.
        recyclerView.adapter?.notifyDataSetChanged()

        // If only headers remain (for example a non-guest with nothing at all, which leaves just
        // the orderable header), the empty message is shown in place of the list.
        if (listItems.all { it is OrderableItem.SectionHeaderItem }) {
            showLinkText(
                this.emptyMessageTextView,
                requireContext().findString("ticket_order_my_tickets_empty_message"),
            )
            recyclerView.hide()
        } else {
            emptyMessageTextView.hide()
            recyclerView.show()
        }
    }

    fun showMessageDialog(message: String?) {
        // Clears the selected order so that a later button callback on this dialog, which uses the
        // same tag as the download dialog, finds no order and sends no request.
        this.selectedOrder = null
        val dialog = SlideUpDialogFragment()
        dialog.withArguments(
            title = null,
            message = message,
            primaryButtonTitle = getLocalizedString("ok_button"),
            secondaryButtonTitle = null,
        )
        dialog.show(childFragmentManager, "TICKE_ORDER_PUBLISH")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the store listener and any in-flight request are released and set to null, so a new
        // view starts with neither.
        this.stateSubscription?.unsubscribe()
        this.stateSubscription = null
        this.subscription?.dispose()
        this.subscription = null
    }

    override fun renderLinkText(view: TextView, linkText: String?) {
        // These two methods forward to the default behavior that HtmlTextHost provides.
        super<HtmlTextHost>.renderLinkText(view, linkText)
    }

    override fun showLinkText(view: TextView, linkText: String?) {
        super<HtmlTextHost>.showLinkText(view, linkText)
    }

    // These two callbacks are required by implemented interfaces and do nothing here.
    override fun onImageLoaded() {}

    override fun onCleared() {}

    fun showReservationOrderDetail(order: ReservationOrder) {
        // Used for reservation orders and order bundles alike, under the tag "RESERVATION_ORDER".
        val detailFragment = ReservationOrderDetailFragment()
        detailFragment.withReservationOrder(order)
        detailFragment.show(childFragmentManager, "RESERVATION_ORDER")
    }

}
