/*
 * Shows one reservation's orderable items in a swipe-to-refresh list. The items are loaded from
 * the reservation API for the ticket types held in the state store, and the list is rebuilt on
 * each response. The reservation and party come from the fragment arguments in onAttach, and the
 * first load in onViewCreated depends on them, since refreshTicketTypes and onLoad return early
 * without a reservation. Tapping an orderable routes by its color status either to
 * createSelection, which stores a ReservationOrderForm in pendingSelection, or to pass, cancel or
 * message dialogs; the picker callbacks then read that pending selection. A store subscription
 * re-colors the rows when orders change, and both it and the running request are released in
 * onDestroyView.
 */
package app.reservations

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.events.DialogHost
import app.dialog.DisplayInfoProvider
import app.pass.ui2.PassDetailFragment
import app.reservation.OrderCompleteDialog
import app.reservation.DismissListener
import app.reservation.ReservationsListener
import app.state.ColorStatus
import app.state.OrderAction
import app.state.PartyDetail
import app.state.ReservationOrderForm
import app.state.ReservationDetail as ListReservationResponse
import app.reservations.OrderableDialogClickListener as OrderActionClickListener
import app.state.TicketOrder2
import store.StateStore
import app.pelvitec.PickerHost
import app.pelvitec.PelviTecDialog
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.disposeSafely
import util.drawableOrNull
import util.findString
import util.openUri
import util.reservationActionHandler
import util.stateStore
import util.stateStoreOf
import util.stringRes
import util.toObservable
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import java.util.Date
import util.ViewUtils
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AlertDialog

/**
 * Passes itself as every listener and host it creates (adapter, HTML renderer, refresh layout,
 * dialogs), so all their callbacks return to this single instance.
 */
class ReservationDetailFragment : Fragment(),
    OrderableClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    DialogHost,
    HtmlTextHost,
    ReservationsListener,
    DismissListener,
    PickerHost,
    DisplayInfoProvider {

    private lateinit var recyclerView: RecyclerView
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds the running reservation request. Each refresh disposes the previous one before
     * replacing it, and onDestroyView clears it.
     */
    @JvmField var disposable: LambdaObserver<*>? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Shared by reference with the adapter built in onViewCreated. It is changed in place and
     * followed by notifyDataSetChanged, so assigning a new list object would leave the adapter
     * showing the old one.
     */
    private val items = ArrayList<ReservationDetailItem>()
    /**
     * Read from the arguments in onAttach; while null, loading, rendering and tap handling all
     * stop early.
     */
    private var reservation: Reservation? = null
    private var party: PartyDetail? = null
    private var pelviTec: HtmlRenderer? = null
    private var dialog: AlertDialog? = null
    /**
     * Set only by createSelection, when a Primary-status orderable is tapped. Until then the
     * picker callbacks see null and return empty lists or do nothing.
     */
    private var pendingSelection: ReservationOrderForm? = null

    override fun getHtmlRenderer(): HtmlRenderer? {
        return pelviTec
    }

    override fun getPickerTitle(): String? {
        return null
    }

    /**
     * Flattens the pending order into a ticket list. Individual and party orders give one ticket,
     * bulk and undetermined orders give a new list of all their tickets, and an empty order or no
     * selection gives an empty list.
     */
    override fun getSelectedTickets(): ArrayList<Ticket> {
        val order = pendingSelection ?: return ArrayList()
        return when (val orderType = order.orderType) {
            is TicketOrder2.IndividualOrder -> arrayListOf(orderType.ticket)
            is TicketOrder2.PartyOrder -> arrayListOf(orderType.ticket)
            is TicketOrder2.BulkOrder -> ArrayList(orderType.tickets)
            is TicketOrder2.UndeterminedOrder -> ArrayList(orderType.tickets)
            is TicketOrder2.EmptyOrder -> ArrayList()
        }
    }

    /**
     * Returns every store ticket that can be ordered on some date for the pending orderable. It is
     * empty when there is no selection, no context or no store.
     */
    override fun getAllTickets(): ArrayList<Ticket> {
        val orderable = pendingSelection?.orderable() ?: return ArrayList()
        val tickets = context?.stateStoreOf()?.state?.tickets ?: return ArrayList()
        return ArrayList(
            tickets
                .filter { ticket -> ticket.isOrderableOnAnyDate(orderable) }
        )
    }

    override fun isTicketSelectable(
        fragment: PelviTecDialog,
        ticket: Ticket
    ): Boolean {
        return true
    }

    /**
     * The picker counts as valid only once at least one ticket is selected.
     */
    override fun validate(fragment: PelviTecDialog): Boolean {
        return fragment.selectedTickets.isNotEmpty()
    }

    override fun setTicketsFor(fragment: PelviTecDialog, list: ArrayList<Ticket>) {
        // With a pending selection, reopens the order dialog for that same selection and then
        // dismisses the picker; without one, nothing happens and the picker stays open.
        val order = pendingSelection ?: return
        context?.reservationActionHandler()?.showOrderDialog(requireContext(), childFragmentManager, order)
        fragment.dismiss()
    }

    override fun isSelectionEnabled(): Boolean {
        return true
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getDescription(): String {
        return context?.findString("ticket_picker_next") ?: ""
    }

    override fun getFooterText(): String {
        return context?.findString("ticket_picker_title") ?: ""
    }

    /**
     * Reads and writes go through the private dialog field.
     */
    override var alertDialog: AlertDialog? set(dialog) {
        this.dialog = dialog
    }

        get() {
        return dialog
    }

    override fun onDismissed() {
    }

    /**
     * Handles a tap according to the orderable's color status against the current orders. Primary
     * starts a new selection; Success, any Selected and Warning show the state of an existing pass
     * or order; every other status is ignored. Nothing happens when no reservation was passed in.
     */
    override fun onOrderableClicked(orderable: ReservationOrderable) {
        val reservation = this.reservation ?: return
        val orders = stateStore?.state?.reservationOrders ?: listOf()
        val passes = stateStore?.state?.passes ?: listOf()

        val status = orderable.colorStatusFor(orders)
        when (status) {
            ColorStatus.Primary.INSTANCE -> createSelection(reservation, orderable)
            ColorStatus.Success.INSTANCE, is ColorStatus.Selected, ColorStatus.Warning.INSTANCE -> {
                val bundle = orderable.passBundleFor(passes)
                // If a pass bundle exists for this orderable, orderables that need a form get a
                // chooser, and all others open the pass directly.
                if (bundle != null) {
                    if (orderable.requiresForm()) {
                        this.reservation?.let { currentReservation ->
                            context?.let { ctx ->
                                val builder = MaterialAlertDialogBuilder(ctx, 0).setCancelable(true)
                                    .setTitle(ctx.findString("reservation_order_action_picker"))
                                // Each label falls back to a fixed English word when its string
                                // lookup returns null, so the chooser always lists three entries:
                                // pass, reserve, close.
                                val labels = arrayOf(ctx.findString("reservation_order_action_pass") ?: "Pass", ctx.findString("reservation_order_action_order") ?: "Reserve", ctx.findString("close_button") ?: "Close")
                                builder.setItems(labels, OrderActionClickListener(this, bundle, currentReservation, orderable))
                                builder.show()
                            }
                        }
                    } else {
                        showPassDialog(bundle)
                    }
                } else {
                    // Without a pass, the checks run in this order. An applied order whose
                    // orderable needs no form offers cancellation; an unexpired order waiting for
                    // or processing payment shows nothing; any other applied order shows the
                    // applied message; and anything else shows the duplicate message. For example,
                    // an applied order whose orderable requires a form fails the first check and
                    // reaches the applied message.
                    val existingOrder = orders.firstOrNull { order ->
                        order.orderable?.id == orderable.id && order.status == ReservationOrderStatus.APPLIED && order.orderable?.requiresForm() == false
                    }
                    if (existingOrder != null) {
                        context?.let { ctx ->
                            MaterialAlertDialogBuilder(ctx, 0).setTitle(null).setMessage(R.string.reservation_order_cancel_confirm)
                                .setPositiveButton(R.string.reservation_order_cancel_confirm_ok, CancelOrderClickListener(this, existingOrder))
                                .setNegativeButton(R.string.reservation_order_cancel_confirm_cancel, null).show()
                        }
                    } else {
                        val paidOrder = orders.firstOrNull { order ->
                            order.orderable?.id == orderable.id && (order.status == ReservationOrderStatus.WAITING_FOR_PAYMENT || order.status == ReservationOrderStatus.PAYMENT_PROCESSING) && !order.isExpired
                        }
                        if (paidOrder != null) {
                            // A payment for this orderable is already under way, so nothing is shown.
                        } else {
                            val confirmedOrder = orders.firstOrNull { order ->
                                order.orderable?.id == orderable.id && order.status == ReservationOrderStatus.APPLIED
                            }
                            if (confirmedOrder != null) {
                                context?.let { ctx ->
                                    MaterialAlertDialogBuilder(ctx, 0).setTitle(null).setMessage(stringRes("reservation_order_applied_message")).setPositiveButton(R.string.close_button, null).show()
                                }
                            } else {
                                context?.let { ctx ->
                                    MaterialAlertDialogBuilder(ctx, 0).setTitle(null).setMessage(stringRes("reservation_detail_duplicate_message")).setPositiveButton(R.string.close_button, null).show()
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the pass details as a child dialog tagged "pass".
     */
    fun showPassDialog(passBundle: PassBundle) {
        val newInstance = PassDetailFragment()
        newInstance.withBundle(passBundle)
        newInstance.show(childFragmentManager, "pass")
    }

    override fun getTitle2(): String? {
        // Falls back to the generic detail title when the reservation, its category or the
        // category title is null.
        return reservation?.category?.title ?: stringRes("reservation_detail_title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reservation_detail, container, false)
        // When there is no activity, the view is returned without looking up the list and refresh
        // views.
        if (activity == null) {
            return view
        }
        recyclerView = view.findViewById(R.id.reservation_detail_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.reservation_detail_swipe_refresh_layout)
        val colorPrimary = ViewUtils.getIntegerResource(view, "v.context", "colorPrimary") ?: 0
        // Uses one color for all three spinner colors, or 0 when the resource lookup returns null.
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view does not get render calls
        // twice.
        this.subscription?.unsubscribe()
        this.subscription = stateStore?.subscribe(::render)

        pelviTec = HtmlRenderer(view.context, this)
        val linearLayoutManager = LinearLayoutManager(view.context)
        val reservationDetailAdapter = ReservationDetailAdapter(items, this, this)
        val insetItemDecoration = InsetItemDecoration(view.context)
        // The divider is set only when the drawable can be found; otherwise the decoration keeps
        // its default.
        context?.drawableOrNull(R.drawable.divider)?.let { drawable ->
            insetItemDecoration.setDrawable(drawable)
        }
        this.recyclerView.setHasFixedSize(false)
        this.recyclerView.layoutManager = linearLayoutManager
        this.recyclerView.adapter = reservationDetailAdapter
        this.recyclerView.addItemDecoration(insetItemDecoration)
        this.swipeRefreshLayout.setOnRefreshListener(this)

        // Starts the first load, which needs the reservation set in onAttach.
        refreshTicketTypes()
    }

    // Refreshes the color status of every orderable row when the orders change.
    private fun render(event: AppEvent, state: AppState) {
        // Reacts only to order updates. Each orderable row is replaced at its own index with a
        // fresh color status, and other rows stay as they are. For example, in [Description,
        // Header, A, B] only indexes 2 and 3 are replaced. ArrayList.set does not count as a
        // structural change, so replacing rows while iterating does not throw.
        if (event is AppEvent.ReservationOrdersUpdated) {
            val reservation = this.reservation ?: return
            val orders = stateStore?.state?.reservationOrders ?: listOf()
            items.forEachIndexed { index, item ->
                if (item is ReservationDetailItem.OrderableItem) {
                    items[index] =
                        ReservationDetailItem.OrderableItem(item.orderable, item.orderable.colorStatusFor(orders), reservation.distributionMethod)
                }
            }
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun refreshTicketTypes() {
        // Returns without a request when there is no API in the state or no reservation id.
        val api = this.stateStore?.state?.api ?: return
        val reservationId = this.reservation?.id ?: return
        // Keeps the first ticket type seen for each typeId. For example, tickets whose types have
        // ids 5, 5 and 7 send the ids [5, 7].
        val ticketTypes = this.stateStore?.state?.tickets?.map { it.type }?.distinctBy { it.typeId } ?: listOf()
        disposable?.disposeSafely()
        val ticketTypeIds = ticketTypes.map { it.typeId }
        // Both the success and the error callback pass a Result to onLoad, so onLoad is the one
        // place that rebuilds items and reports errors.
        val observer = LambdaObserver<Result<ListReservationResponse>>(
            { response -> this.onLoad(response) },
            { cause -> this.onLoad(Result.failure(cause)) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        api.reservationAPI.getReservation(reservationId, ticketTypeIds)
            .map { response -> runCatching { checkNotNull(ListReservationResponse.Companion().fromResponse(response)) } }
            .toObservable()
            .subscribe(observer)
        disposable = observer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are released here, so no store event or network response reaches the views after
        // they are gone.
        this.subscription?.unsubscribe()
        this.subscription = null
        this.disposable?.disposeSafely()
        this.disposable = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the arguments in onAttach makes the reservation and party available before the
        // view callbacks and the first load.
        this.reservation = arguments?.getParcelable("reservation")
        this.party = arguments?.getParcelable("party")
    }

    override fun onRefresh() {
        refreshTicketTypes()
    }

    override fun onOrdersLoaded(reservation: Reservation, orders: List<ReservationOrder>) {
        // Builds the completion dialog from the distribution method's message, the reservation's
        // own completion message (empty when null) and the button label.
        val method = reservation.distributionMethod
        val completeMessage = method.completeMessage(requireContext())
        val message = reservation.completeMessage ?: ""
        val button = stringRes("reservation_order_complete_button")
        val completeFragment = OrderCompleteDialog()
        completeFragment.withArguments(completeMessage, message, button)
        completeFragment.show(childFragmentManager, "order_complete")
    }

    override fun onImageLoaded() {
        // Posts the redraw to the main looper, so the adapter is refreshed on the main thread
        // whichever thread calls this.
        Handler(Looper.getMainLooper()).post { recyclerView.adapter?.notifyDataSetChanged() }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    /**
     * On success, builds one row per orderable, colored by the current orders, and then picks the
     * content by precedence. The order is: no ticket types, then a start time in the future, then
     * no orderables, and otherwise the full list. For example, with ticket types present and a
     * start tomorrow, only the not-started row is shown, even when orderables exist.
     */
    private fun onLoad(result: Result<ListReservationResponse>) {
        if (result.isSuccess) {
            val reservation = this.reservation ?: return
            val orderableItems =
                result.getOrNull()?.orderables?.flatMap { orderable ->
                    listOf(ReservationDetailItem.OrderableItem(orderable, orderable.colorStatusFor(stateStore?.state?.reservationOrders ?: listOf()), reservation.distributionMethod))
                } ?: return
            val ticketTypes =
                stateStore?.state?.tickets?.map { it.type }?.distinctBy { it.typeId } ?: listOf()
            when {
                ticketTypes.isEmpty() -> {
                    items.clear()
                    items.add(ReservationDetailItem.NoAttendance(stringRes("reservation_detail_no_attendance")))
                    this.recyclerView.adapter?.notifyDataSetChanged()
                }
                reservation.startAt?.after(Date()) == true -> {
                    items.clear()
                    items.add(ReservationDetailItem.NotStarted(stringRes("reservation_detail_not_started")))
                    this.recyclerView.adapter?.notifyDataSetChanged()
                }
                orderableItems.isEmpty() -> {
                    items.clear()
                    items.add(ReservationDetailItem.NoAttendance(stringRes("reservation_detail_no_orders")))
                    this.recyclerView.adapter?.notifyDataSetChanged()
                }
                else -> {
                    items.clear()
                    // Wraps the description in grey 14px styled HTML; a null description gives an
                    // empty div.
                    items.add(ReservationDetailItem.Description("<div style=\"color:#666666; font-size:14px;\">${reservation.description.orEmpty()}</div>"))
                    items.add(ReservationDetailItem.Header)
                    items.addAll(orderableItems)
                    // The ticket-selection row is added after the rows only when at least one
                    // orderable is full.
                    if (orderableItems.any { item -> item.orderable.isFull }) {
                        items.add(ReservationDetailItem.TicketSelection)
                    }
                    this.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        } else {
            onError(result.exceptionOrNull())
        }
        // Runs after every failure and after each success that got past the early returns above.
        this.swipeRefreshLayout.isRefreshing = false
    }

    private fun onError(throwable: Throwable?) {
        // A strings-not-initialized error goes to ErrorDialog2 on the activity, together with the
        // current state. Any other error is logged and shows a crash dialog as a child fragment.
        when (throwable) {
            is StringsHasNotBeenInitializedError -> {
                Log.d("ReservationDetail", "Strings not initialized, recreating Activity")
                ErrorDialog2.show(requireActivity(), throwable, this.stateStore?.state)
            }
            else -> {
                Log.e("ReservationDetail", "Error loading reservations", throwable)
                CrashDialog().show(childFragmentManager, "crash")
            }
        }
    }

    /**
     * Chooses the order type from the targetCustomer of orderable.reservation, and returns when
     * that is null. PARTY needs a party and uses the first orderable ticket. USER and
     * IDENTIFIED_USER use the empty order. Other targets use a party order when there is a party;
     * otherwise they go by ticket count: 0 stops, 1 gives an individual order, and more give an
     * undetermined or bulk order.
     */
    fun createSelection(reservation: Reservation, orderable: ReservationOrderable) {
        val tickets = stateStore?.state?.tickets ?: listOf()
        val party = this.party?.party
        val targetCustomer = (orderable.reservation ?: return).targetCustomer
        val order = when (targetCustomer) {
            TargetCustomer.PARTY -> if (party != null) {
                    tickets.filter { ticket -> ticket.isOrderableOnAnyDate(orderable) }
                    .firstOrNull()?.let { TicketOrder2.PartyOrder(it, party) }
            } else {
                    null
                }
            TargetCustomer.USER, TargetCustomer.IDENTIFIED_USER -> TicketOrder2.EmptyOrder.instance
            else -> {
                val newArrayList =
                    tickets.filter { ticket -> ticket.isOrderableOnAnyDate(orderable) }
                if (party != null) {
                    newArrayList.firstOrNull()?.let { TicketOrder2.PartyOrder(it, party) }
                } else {
                    // For example, three orderable tickets with no party give a BulkOrder of all
                    // three, or an UndeterminedOrder when the orderable requires a form.
                    when (newArrayList.size) {
                        0 -> null
                        1 -> newArrayList.firstOrNull()?.let { TicketOrder2.IndividualOrder(it) }
                        else -> if (orderable.requiresForm()) TicketOrder2.UndeterminedOrder(newArrayList) else TicketOrder2.BulkOrder(newArrayList)
                    }
                }
            }
        } ?: return
        // Orderables that need a form become SingleOrder, and the rest become PaymentOrder. The
        // selection is stored before the form is shown so the picker callbacks can read it.
        val action = if (orderable.requiresForm()) OrderAction.SingleOrder(orderable) else OrderAction.PaymentOrder(orderable)
        val selection = ReservationOrderForm(reservation, action, order)
        pendingSelection = selection
        context?.reservationActionHandler()?.showOrderForm(requireContext(), childFragmentManager, selection)
    }

    companion object
}
