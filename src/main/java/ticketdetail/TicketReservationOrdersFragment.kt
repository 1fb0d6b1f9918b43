/*
 * Shows a ticket's reservation orders for one festival date as a pull-to-refresh list, grouped by
 * reservation and then by priority. newInstance stores the ticket and date as arguments, and
 * onAttach reads them back. onCreateView builds the list and the swipe layout. onViewCreated then
 * creates the HTML renderer, subscribes to the store and starts the first fetch. onRefresh throws
 * away the running fetch and starts a new one. Each result goes through showReservationOrders,
 * which flattens it into list items and swaps in a new adapter, and onDestroyView releases the
 * subscription, renderer and fetch.
 */
package ticketdetail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.DisplayInfoProvider
import app.state.Priority
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Ticket
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.TicketOrdersBinding
import format.PriceFormatter
import app.fragment.FragmentUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import reactive.ObservableUtils
import store.StateStore
import util.ViewUtils

class TicketReservationOrdersFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, DisplayInfoProvider, HtmlTextHost {
    private var ticket: Ticket? = null
    private var festivalDate: FestivalDate? = null
    /**
     * Stays false until the first fetch succeeds, so the empty list drawn in onCreateView shows no
     * "no orders" message.
     */
    private var emptyMessageEnabled: Boolean = false
    private var presenter: HtmlRenderer? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: ReservationOrdersAdapter

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var pendingSubscription: StateStore.StoreSubscription? = null
    /**
     * The fetch now running, kept so a refresh or view teardown can dispose it.
     */
    private var ordersDisposable: Disposable? = null

    /**
     * Fills the title format string with the festival date's display title, or an empty string
     * when there is no date, and returns null when the string resource is missing.
     */
    override fun getTitle() =
        FragmentUtils.getStringResource(this, "ticket_reservation_orders_title")
            ?.let {
                it.format(festivalDate?.getDisplayTitle() ?: "")
            }

    override fun getTitleResId(): Int? {
        return R.id.menu_help
    }

    /**
     * If the store API, ticket id or festival date id is missing, returns EmptyDisposable.NEVER so
     * callers can still dispose the result without a null check.
     */
    private fun observeOrders(): Disposable {
        val never = EmptyDisposable.NEVER
        val api = FragmentUtils.getStore(this)?.state?.api ?: return never
        val ticketId = ticket?.id ?: return never
        val festivalDateId = festivalDate?.id ?: return never
        // Each response becomes a pair of its orders and the reservations built from its included
        // ReservationData entries; entries for which Reservation.fromData returns null are
        // dropped.
        val orders = ObservableUtils.toObservable(api.reservationOrderAPI.getFestivalDateReservationOrders(ticketId, festivalDateId)
            .map { res -> ReservationOrder.listFromResource(res) to res.included.orEmpty().filterIsInstance<com.solbevia.fespli.api.ReservationData>().mapNotNull { Reservation.fromData(it, res.included.orEmpty()) } })
        // The observer is also the returned Disposable. A result enables the empty message and
        // redraws the list, an error only stops the refresh spinner, and completion and
        // subscription do nothing.
        val observer = LambdaObserver<Pair<List<ReservationOrder>, List<Reservation>>>(
            { (reservationOrders, reservations) ->
                emptyMessageEnabled = true
                showReservationOrders(reservationOrders, reservations)
            },
            { swipeRefreshLayout.isRefreshing = false },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        orders.subscribe(observer)
        return observer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TicketOrdersBinding>(inflater, R.layout.fragment_ticket_reservation_orders, container, false)
        val colors = FragmentUtils.getStore(this)?.state?.colors
        binding.colors = colors

        val rootView = binding.root

        recyclerView = rootView.findViewById(R.id.ticket_reservation_orders_recycler_view)
        viewManager = LinearLayoutManager(rootView.context)
        // An empty placeholder adapter; showReservationOrders replaces it on every call.
        viewAdapter = ReservationOrdersAdapter(ArrayList(), this)

        recyclerView.setHasFixedSize(true)
        val divider = ViewUtils.getDrawable(recyclerView.context, R.drawable.divider)
        if (divider != null) {
            val itemDecoration = InsetItemDecoration(recyclerView.context)
            itemDecoration.setDrawable(divider)
            recyclerView.addItemDecoration(itemDecoration)
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // Falls back to 0 when the theme has no colorPrimary.
        val themeColor = ViewUtils.getThemeColor(rootView.context, "colorPrimary") ?: 0
        swipeRefreshLayout = rootView.findViewById(R.id.ticket_reservation_orders_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(themeColor, themeColor, themeColor)
        // Draws an empty list before any data arrives; emptyMessageEnabled is still false, so no
        // message item is added.
        showReservationOrders(emptyList(), emptyList())
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the store subscription, renderer and fetch so none of them touches the
        // destroyed views.
        pendingSubscription?.unsubscribe()
        pendingSubscription = null
        presenter?.cancelAll()
        presenter = null
        ordersDisposable?.dispose()
        ordersDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)

        // Drops any earlier subscription before replacing it, so a recreated view is never
        // subscribed twice.
        pendingSubscription?.unsubscribe()
        pendingSubscription = FragmentUtils.getStore(this)?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        ordersDisposable = observeOrders()
    }

    override fun onRefresh() {
        // Disposing first stops an older fetch's result from landing after the new one.
        ordersDisposable?.dispose()
        ordersDisposable = observeOrders()
    }

    // State changes need no update on this screen.
    private fun render(event: AppEvent, state: AppState) {
    }

    fun showReservationOrders(data: List<ReservationOrder>, reservations: List<Reservation>) {
        // Does nothing when the fragment is detached or the store has no state.
        val context = context ?: return
        FragmentUtils.getStore(this)?.state ?: return

        val items = mutableListOf<ReservationOrderListItem>()
        // sortedWith is stable, so the second sort decides the main order and the first only
        // breaks ties. For example, A(category 2, priority 1), B(category 2, priority 5) and
        // C(category 3, priority 0) become B, A, C, and then C, B, A.
        reservations
            .sortedWith(ReservationDateComparator())
            .sortedWith(ReservationEventDateComparator())
            .forEach { reservation ->
                items.add(ReservationOrderListItem.HeaderItem(reservation.title))
                // Sections follow this fixed priority order; orders with any other priority, or
                // whose reservation is not in the list, are not shown.
                listOf(Priority.PRIMARY, Priority.SECONDARY, Priority.TERTIARY, Priority.QUATERNARY, Priority.QUINARY, Priority.NONE).forEach { priority ->
                    val orders = data.filter { (it.orderable?.reservation?.id == reservation.id) && (it.priority == priority) }
                    // A priority with no orders for this reservation gets no section header.
                    if (orders.isNotEmpty()) {
                        items.add(ReservationOrderListItem.SectionHeaderListItem(priority.getLabel(context)))
                        items.addAll(orders.map { ReservationOrderListItem.ReservationOrderRow(it) })
                    }
                }
            }

        // The description message appears only after a fetch has returned nothing.
        if (items.isEmpty() && emptyMessageEnabled) {
            items.add(ReservationOrderListItem.NoItemMessageItem(FragmentUtils.getStringResource(this, "tickets_reservation_orders_description")))
        }
        // A new adapter is built on each call instead of updating viewAdapter.
        recyclerView.adapter = ReservationOrdersAdapter(items, this)
        swipeRefreshLayout.isRefreshing = false
    }

    // Stores the ticket and festival date as this fragment's arguments.
    fun newInstance(ticket: Ticket, festivalDate: FestivalDate): TicketReservationOrdersFragment {
        // These keys must match the ones read back in onAttach.
        arguments = Bundle().apply {
            putParcelable("ticket", ticket)
            putParcelable("festival_date", festivalDate)
        }
        return this
    }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = arguments
        // Read in onAttach, which comes before onViewCreated, so observeOrders already has the
        // ticket and date.
        ticket = args?.getParcelable("ticket")
        festivalDate = args?.getParcelable("festival_date")
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onLinkClick(widget: TextView, uri: Uri) = PriceFormatter.openUri(this, uri)

    override fun onImageLoaded() {
        // Posting to the main looper runs the redraw on the UI thread whatever thread reports the
        // loaded image.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { recyclerView.adapter?.notifyDataSetChanged() }
    }
}
