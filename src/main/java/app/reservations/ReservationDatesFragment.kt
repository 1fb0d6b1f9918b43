/*
 * Lists the festival dates of one reservation, grouped under each ticket, and opens the order
 * batch for a tapped date. refresh requests the reservation's detail for the user's distinct
 * ticket types, stores it in detail and calls rebuildItems. rebuildItems refills the items list
 * that the adapter shares. It adds a header, then a section header and one row per festival date
 * for each ticket that filterTicketsByArea returns. Each row's order flag comes from the orders
 * already held in the state store. onDateSelected works only after a refresh has succeeded: it
 * fetches the ticket's orders for that date and opens ReservationFragment2 with them.
 */
package app.reservations

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ReservationDatesBinding
import app.dialog.DisplayInfoProvider
import app.motion.Logger
import app.state.Priority
import app.state.ReservationDetail
import app.state.ReservationOrderBatch
import app.state.TicketHolder
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.quarizo.fes.R
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderable
import io.reactivex.rxjava3.disposables.Disposable
import util.applySchedulers
import util.openUri
import util.reservationActionHandler
import util.stateStore

/**
 * The festival dates of a lottery by date, under each of the user's tickets for it. A date opens its
 * priority batch (ReservationFragment2), whose slots start with that ticket's orders of the date.
 */
class ReservationDatesFragment : Fragment(), DateClickListener, HtmlTextHost, DisplayInfoProvider {
    private val items = ArrayList<ReservationDateItem>()
    private var reservation: Reservation? = null
    private var detail: ReservationDetail? = null
    private var renderer: HtmlRenderer? = null
    private var disposable: Disposable? = null
    private var ordersDisposable: Disposable? = null
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun getTitleResId(): Int? = null

    override fun getTitle(): String? = reservation?.title

    override fun getHtmlRenderer(): HtmlRenderer? = renderer

    override fun onLinkClick(widget: TextView, uri: Uri) = openUri(uri)

    override fun onImageLoaded() {
        // Posted to the list so it rebinds its rows once an image inside rendered HTML has loaded.
        recyclerView.post { recyclerView.adapter?.notifyDataSetChanged() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read once here; without a "reservation" argument, refresh and rebuildItems return at
        // once and the list stays empty.
        reservation = arguments?.getParcelable("reservation")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ReservationDatesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_dates, container, false)
        binding.setColors(stateStore?.state?.colors)
        val view = binding.root
        swipeRefreshLayout = view.findViewById(R.id.reservation_dates_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.reservation_dates_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The adapter holds the same items list that rebuildItems clears and refills in place, so
        // a notify call is all it needs to show new rows.
        recyclerView.adapter = ReservationDatesAdapter(items, this, this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderer = HtmlRenderer(view.context, this)
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending requests are cancelled so neither result reaches the destroyed views.
        disposable?.dispose()
        disposable = null
        ordersDisposable?.dispose()
        ordersDisposable = null
    }

    /** Loads the reservation's orderables for the user's ticket types, then lists the dates. */
    fun refresh() {
        val state = stateStore?.state ?: return
        val api = state.api ?: return
        val reservation = reservation ?: return
        // One id per ticket type: tickets of types A, A and B send [A, B]; no tickets send an
        // empty list.
        val ticketTypeIds = state.tickets.orEmpty().map { it.type.typeId }.distinct()
        // A new refresh cancels the previous one, so only the latest response rebuilds the list.
        disposable?.dispose()
        disposable = api.reservationAPI.getReservation(reservation.id, ticketTypeIds).applySchedulers()
            .subscribe({
                detail = ReservationDetail.Companion().fromResponse(it)
                rebuildItems()
            }, {
                // On failure the spinner stops and the previous rows stay.
                swipeRefreshLayout.isRefreshing = false
                Logger.error("Failed to fetch reservation $it")
            })
    }

    private fun rebuildItems() {
        val reservation = reservation ?: return
        // Orders come from the state store as they are, not from this request; if none are held,
        // every date shows without an order.
        val orders = stateStore?.state?.reservationOrders.orEmpty()
        items.clear()
        items.add(ReservationDateItem.Header(reservation.description))
        for (ticket in context?.reservationActionHandler()?.filterTicketsByArea(reservation).orEmpty()) {
            items.add(ReservationDateItem.TicketSectionHeader(ticket))
            for (date in ticket.type.festivalDates) {
                // True when an order of this ticket is active, its orderable belongs to this
                // reservation, and that orderable is orderable on the date; a null orderable never
                // matches.
                val hasOrder = orders.any { order ->
                    order.ticketId == ticket.id && order.status.isActive() &&
                        order.orderable?.let { it.reservation?.id == reservation.id && it.isOrderableOn(date) } == true
                }
                items.add(ReservationDateItem.Item(TicketHolder.TicketCustomer(ticket), date, hasOrder))
            }
        }
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    /** Fills the first three priorities with the ticket's active orders of the date, then opens the batch. */
    override fun onDateSelected(customer: TicketHolder, date: FestivalDate) {
        // Taps before the first successful refresh are ignored, as is a customer whose
        // optionalCount is null.
        val detail = detail ?: return
        val api = stateStore?.state?.api ?: return
        val ticketId = customer.optionalCount ?: return
        // A second tap cancels the first request, so only the last date tapped opens a page.
        ordersDisposable?.dispose()
        ordersDisposable = api.reservationOrderAPI.getFestivalDateReservationOrders(ticketId, date.id).applySchedulers()
            .subscribe({ response ->
                val slots = hashMapOf<Priority, ArrayList<ReservationOrderable?>>(
                    Priority.PRIMARY to arrayListOf(null), Priority.SECONDARY to arrayListOf(null), Priority.TERTIARY to arrayListOf(null))
                ReservationOrder.listFromResource(response)
                    .filter { it.status.isActive() && it.orderable?.reservation?.id == detail.reservation.id }
                    .forEach { order ->
                        val slot = slots[order.priority] ?: return@forEach
                        val empty = slot.indexOf(null)
                        // The first order fills the empty slot and later ones are appended: two
                        // PRIMARY orders X and Y give PRIMARY [X, Y], while none leaves [null].
                        if (empty >= 0) slot[empty] = order.orderable else slot.add(order.orderable)
                    }
                val batch = ReservationOrderBatch(1, detail, date, null, slots, true)
                val page = ReservationFragment2()
                page.arguments = Bundle().apply {
                    putParcelable("customer", customer)
                    putParcelable("reservation_order_batch", batch)
                }
                // Shown through the fragment host under the tag "reservation_order_batch", with
                // the customer and the batch as arguments.
                ReservationActionHandler.NavigationHost.FragmentHost(this).show(page, "reservation_order_batch")
            }, { Logger.error("Failed to fetch ticket detail $it") })
    }

    companion object
}
