/*
 * Shows one ticket as a single list of rows: header, action buttons, parties, reservation orders,
 * the holder's own details, companions and a footer warning. Its inputs are the ticket passed in
 * the arguments, the shared store state, fetched party details and fetched reservations.
 * `renderTicketDetail` rebuilds every row from these and swaps in a new adapter. `onRefresh`,
 * `observeReservations` and store events only trigger that rebuild. All running requests are held
 * in `disposable`, and the store subscription, requests and HTML renderer are released in
 * `onDestroyView`.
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
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import com.quarizo.fes.R
import app.state.DeepLink
import app.state.PartyDetail
import app.state.TicketDetail
import app.databinding.TicketDetailBinding4
import util.registerCallback as handleDeepLink
import app.analytics.events.DialogHost
import util.findReservationHandler
import util.getColorAttr
import util.getDrawableCompat
import app.partydetail.PartyDetailFragment
import app.partydetail.PartyInvitationFragment
import util.applySchedulers
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.ReservationAction
import app.dialog.DisplayInfoProvider
import app.dialog.ScreenHost
import store.StateStore
import app.party.ui.TicketTransferFragment
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.stateStore
import util.strings
import java.util.Comparator
import java.util.Date
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import androidx.appcompat.app.AlertDialog

/**
 * Shows the details of a ticket, its parties, reservation orders and companions.
 * Pass the ticket with [TicketDetailFragment.withTicket].
 */
class TicketDetailFragment : Fragment(),
    DisplayInfoProvider,
    SwipeRefreshLayout.OnRefreshListener,
    HtmlTextHost,
    TicketDetailListener,
    DialogHost {

    companion object {}

    internal lateinit var recyclerView: RecyclerView
    internal lateinit var viewAdapter: TicketDetailAdapter
    internal lateinit var viewManager: LinearLayoutManager
    /**
     * Set in `onAttach` from the "ticket" argument with an empty companion list; while it is null,
     * `renderTicketDetail` and `observeReservations` do nothing.
     */
    var ticketState: TicketDetail? = null
    override var alertDialog: AlertDialog? = null
    private var presenter: HtmlRenderer? = null
    /**
     * Store subscription opened in `onViewCreated`; it routes events to `render`, and any older
     * one is unsubscribed first, so only one stays active.
     */
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds every request in flight, alone or as a `CompositeDisposable`. `onRefresh` disposes it
     * before starting new requests, and `onDestroyView` disposes it when the view goes away.
     */
    private var disposable: Disposable? = null
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Party details fetched in `onRefresh`; they feed the party blocks shown under the first
     * party-targeted reservation.
     */
    var parties = arrayListOf<PartyDetail>()

    override fun getTitleResId(): Int?
        = R.id.menu_help

    override fun getTitle2(): String?
        = strings("ticket_detail_title")

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Every link in the rendered HTML is sent to the store as an open-URL action with the
        // system opener, not handled inside this screen.
        stateStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onImageLoaded() {
        // The post runs the refresh on the main thread and skips it once `presenter` has been
        // cleared in `onDestroyView`. It notifies whichever adapter is current, because
        // `renderTicketDetail` replaces the adapter on each rebuild.
        Handler(Looper.getMainLooper()).post {
            presenter?.let { recyclerView.adapter?.notifyDataSetChanged() }
        }
    }

    /**
     * Starts a reload: the spinner is turned on, and older requests are disposed so their late
     * results cannot overwrite newer ones. Reservations and party details are then fetched again,
     * and ticket types are requested through the store.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        disposable?.dispose()
        val reservationsDisposable = observeReservations()
        // Stored at once so the reservation request can still be disposed if the party API below
        // is unavailable.
        disposable = reservationsDisposable
        val ticketParties = getParties()
        stateStore()?.state?.api?.partyAPI?.run {
            // One detail request is made per party of this ticket, in the date order from
            // `getParties`, and each response is turned into a `PartyDetail`.
            val getParty = ticketParties.map { party -> fetchDetail(party.id).map { response -> PartyDetail.Companion().fromResponse(response) } }
            // The zip waits for every party request and emits one list in the same order. If any
            // request fails, the error handler runs and `parties` keeps its old value. With no
            // parties the zip emits nothing, so `parties` is left as it was.
            val zipped = Observable.zip(getParty) { results -> results.map { it as PartyDetail } }
                .applySchedulers()
            val observer = LambdaObserver<List<PartyDetail>>(
                { details ->
                    parties = ArrayList(details)
                    renderTicketDetail()
                },
                { swipeRefreshLayout.isRefreshing = false },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer(),
            )
            zipped.subscribe(observer)
            // Replaces the reservation-only value stored above, so both requests are cancelled
            // together.
            disposable = CompositeDisposable(reservationsDisposable, observer)
        }

        val tickets = stateStore()?.state?.tickets ?: listOf()
        stateStore()?.run {
            // The types of every ticket in the store are sent, not only the type of the ticket
            // shown here.
            val ticketTypes = tickets.map(Ticket::type)
            dispatch(AppAction.Reservation2(ReservationAction.FetchTicketTypes(ticketTypes)))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the ticket that `withTicket` put under "ticket". Without it, `ticketState` stays
        // null and the screen shows no rows.
        arguments?.getParcelable<Ticket>("ticket")
            ?.let { ticket ->
                ticketState = TicketDetail(ticket, arrayListOf())
            }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val binding: TicketDetailBinding4 = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_detail, container, false)
        val colors = stateStore()?.state?.colors
        binding.colors = colors
        return binding.root.apply {
            recyclerView = findViewById(R.id.ticket_detail_recycler_view)
            viewManager = LinearLayoutManager(context)
            // This starting adapter is empty. `renderTicketDetail` later puts a new adapter on
            // `recyclerView`, so `viewAdapter` keeps pointing at this first one.
            viewAdapter = TicketDetailAdapter(mutableListOf(), this@TicketDetailFragment, this@TicketDetailFragment)
            recyclerView.setHasFixedSize(true)
            recyclerView.context.getDrawableCompat(R.drawable.divider)?.let {
                val inset = InsetItemDecoration(recyclerView.context)
                inset.setDrawable(it)
                recyclerView.addItemDecoration(inset)
            }
            recyclerView.layoutManager = viewManager
            recyclerView.adapter = viewAdapter
            // If the theme attribute cannot be resolved, the spinner colour falls back to 0.
            val color = context.getColorAttr("colorPrimary") ?: 0
            swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.ticket_detail_swipe_refresh_layout).apply {
                setColorSchemeColors(color, color, color)
            }
            // Runs before `onViewCreated`, so `presenter` is still null on this first render.
            // `onRefresh` then starts the loads, and its `disposable` is later merged with another
            // reservation request in `onViewCreated`.
            renderTicketDetail()
            onRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown for everything started while the view existed. Each field is nulled so that a
        // later view starts afresh.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        presenter?.cancelAll()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)
        subscription?.unsubscribe()
        // Registered after the views exist, because `render` rebuilds the list through
        // `recyclerView` and `swipeRefreshLayout`.
        subscription = stateStore()?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Keeps the requests already started by `onRefresh` in `onCreateView` and adds one more
        // reservation request. Both sit in one composite that can be disposed.
        disposable = disposable?.let { CompositeDisposable(it, observeReservations()) } ?: observeReservations()
    }

    /**
     * Only two store events matter here; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ReservationsUpdated -> {
                renderTicketDetail()
            }
            is AppEvent.TicketUpdated -> {
                // A ticket update causes a full reload only when its id matches the ticket on
                // screen.
                if (event.ticket.id == ticketState?.ticket?.id) {
                    onRefresh()
                }
            }
        }
    }

    /**
     * Asks for reservations of this ticket's type only. Each emission rebuilds the list, and an
     * error stops the spinner. The observer is returned so the caller can dispose it. If there is
     * no API or no ticket, `EmptyDisposable.NEVER` is returned and nothing is subscribed.
     */
    fun observeReservations(): Disposable {
        val api = stateStore()?.state?.api
                ?: return EmptyDisposable.NEVER
        val ticket = ticketState?.ticket ?: return EmptyDisposable.NEVER
        val reservations = api.reservationAPI.getReservations(listOf(ticket.type.typeId))
            .applySchedulers()
        val observer = LambdaObserver<Any?>({ renderTicketDetail() }, { swipeRefreshLayout.isRefreshing = false }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        reservations.subscribe(observer)
        return observer
    }

    internal fun shouldShowRegistration(): Boolean {
        val tickets = stateStore()?.state?.let {
            it.tickets
        } ?: listOf()
        val registration = strings("ticket_detail_registration")
        // True only when the user holds zero or one ticket and the registration text exists and is
        // not empty. For example, with two tickets it is false whatever the text.
        return tickets.size <= 1 && registration?.isNotEmpty() == true
    }

    fun canShowTransfer(): Boolean {
        // a ticket without transfer information counts as transferable
        val canTransfer = ticketState?.ticket?.canTransfer ?: true
        val transfer = strings("ticket_detail_transfer")
        return canTransfer && transfer?.isNotEmpty() == true
    }

    /**
     * Parties come from the ticket itself, not from the fetched `parties`. They are sorted by
     * festival start date, with undated parties first (see `PartyDateComparator`).
     */
    fun getParties(): List<Party> {
        val parties = ticketState?.ticket?.parties ?: return listOf()
        return parties.sortedWith(
            PartyDateComparator()
        )
    }

    /**
     * Builds the whole row list from scratch on every call. If there is no context, no reservation
     * handler, no store state or no ticket, it returns early, leaving the list and spinner as they
     * were.
     */
    fun renderTicketDetail() {
        val ctx = context ?: return
        val handler = ctx.findReservationHandler() ?: return

        val appState = stateStore()?.state ?: return
        val ticket = ticketState?.ticket ?: return

        val items = mutableListOf<TicketDetailItem>(
                TicketDetailItem.TicketHeaderItem(ticket))

        val cardinality = handler.cardinality
        // With `NONE`, only the header, the holder's details, companions and the footer are shown.
        if (cardinality == TicketCardinality.NONE) {
            // no action buttons, parties or reservation orders for this cardinality
        } else {
            if (shouldShowRegistration() || canShowTransfer()) {
                items += TicketDetailItem.ActionButtonsItem(shouldShowRegistration(), canShowTransfer())
            }
            // Reservations from every category are merged. One is kept if it has no area, or if
            // its area is one the ticket has.
            val reservations = appState.reservation.itemsByCategory.values.flatten()
                .filter { reservation ->
                    val area = reservation.area ?: return@filter true
                    return@filter ticket.hasArea(area)
                }
            val hasNonPartyReservation = reservations
                .any { it.targetCustomer != TargetCustomer.PARTY }
            // If any kept reservation is not aimed at parties, the ticket's own parties and one
            // reservation-orders row per festival date of its type are listed once.
            if (hasNonPartyReservation) {
                items += TicketDetailItem.SectionHeaderItem(strings("my_page_party"))
                items += getParties().map { TicketDetailItem.PartyItem(it) }
                items += TicketDetailItem.SectionHeaderItem(strings("my_page_reservation_order"))
                items += ticket.type.festivalDates
                    .map { TicketDetailItem.ReservationOrdersItem(it) }
            }

            // Each party-targeted reservation gets its own orders section, in the order the merged
            // list gives them.
            val reservationList = reservations
                .filter { it.targetCustomer == TargetCustomer.PARTY }
            reservationList.forEach { reservation ->
                val currentHandler = requireContext().findReservationHandler()

                // Party blocks are added only once, before the first party-targeted reservation.
                // That happens when no current handler is found or the tenant allows party
                // editing. `===` compares identity, so a different but equal reservation later in
                // the list does not repeat them.
                if (reservation === reservationList.first() && (currentHandler == null || (currentHandler.stateHolder.state as AppState).tenant.partyCanEdit)) {
                    // Each fetched party gets its own header, description, one row per member
                    // ticket and, if the user may invite or leave, an edit row.
                    parties.forEach { party ->

                        items.apply {
                            add(TicketDetailItem.SectionHeaderItem(strings("my_page_party")))
                            add(TicketDetailItem.DescriptionItem(strings("my_page_party_description")))
                            (party.tickets).forEach { companion ->
                                add(TicketDetailItem.PartyTicketItem(companion))
                            }
                            if (party.canInvite || party.canLeave) {
                                add(TicketDetailItem.PartyEditItem(party))
                            }
                        }
                    }
                }

                items += TicketDetailItem.SectionHeaderItem(strings("my_page_reservation_order"))

                // An order is kept only if it matches this ticket and points at this reservation's
                // id. Matches are sorted by priority value.
                val orderList = appState.reservationOrders
                        .filter { order ->
                            ticket.matchesOrder(order) &&
                                    order.orderable?.reservation?.id == reservation.id
                        }
                        .sortedWith(
                            OrderDateComparator()
                        )
                // A reservation with no matching orders shows a description row in place of
                // orders.
                if (orderList.isEmpty()) {
                    items += TicketDetailItem.DescriptionItem(strings("my_page_reservation_order_description"))
                }
                orderList.forEach { order ->
                    items += TicketDetailItem.ReservationOrderItem(order)
                }
            }

        }

        items += listOf(TicketDetailItem.SectionHeaderItem(strings("ticket_detail_me")))
        // Each label is looked up as "ticket_" plus the key, such as "ticket_email". A missing or
        // empty label drops that row, and only the reference number is monospaced.
        items += listOf(
                Triple("name", ticket.name, false),
                Triple("phone_number", ticket.phoneNumber, false),
                Triple("email", ticket.email, false),
                Triple("reference_number", ticket.referenceNumber, true)).mapNotNull { (string, value, monospace) ->
            val label = strings("ticket_$string")
                    ?: ""
            val enabled = label.isNotEmpty()
            if (enabled.not()) {
                null
            } else {
                TicketDetailItem.DetailItem(label, value, 1, monospace)
            }
        }
        // Companion rows appear unless the cardinality is `MULTIPLE`. A missing companion list
        // gives a header with no rows.
        if (cardinality != TicketCardinality.MULTIPLE) {
            items += TicketDetailItem.SectionHeaderItem(strings("ticket_detail_companions"))
            items += ticketState?.companions?.map {
                val label = it.name
                val value = it.getRegisteredLabel(ctx)
                TicketDetailItem.DetailItem(
                    label,
                    value,
                    if (it.registered == true) 2
                    else 3,
                    false,
                )
            }
                ?: listOf()
        }
        // The warning lists companions not registered; a null `registered` counts as not
        // registered. For example, companions Ann (unregistered), Ann (unregistered) and Bo
        // (registered) give one entry, "Ann", formatted once with the name format and placed into
        // the message. There is no warning when every companion is registered or either text is
        // missing.
        val warning = ticketState?.companions?.let {
            val invitedNames = it.filterNot { companion ->
                companion.registered == true
            }
                .mapNotNull { it.name }
                .distinct()
            val nameFormat = strings("ticket_detail_name_format")
            val format = strings("ticket_detail_no_ticket_registration_message")
            if (invitedNames.isEmpty() || nameFormat == null || format == null) {
                null
            } else {
                val names = invitedNames
                        .map { String.format(nameFormat, it) }
                        .joinToString(", ")
                return@let format.format(names)
            }
        }
        // A footer row is always added, even when the warning is null.
        items += TicketDetailItem.FooterItem(warning)
        // A new adapter is put in place rather than updating the old one. The spinner is stopped
        // here because every successful load ends in this method.
        recyclerView.adapter = TicketDetailAdapter(items,
            this@TicketDetailFragment,
            this
        )
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Opens a companion's ticket in a new instance of this same screen. The parent must be a
     * `ScreenHost`; otherwise the click is ignored.
     */
    override fun onPartyTicketClick(ticket: Ticket) {
        val manager = parentFragment as? ScreenHost
                ?: return
        TicketDetailFragment().withTicket(ticket).also {
            manager.showDialog(it, "ticket_detail")
        }
    }

    /**
     * Opens the party in default mode, together with the ticket currently shown.
     */
    override fun onPartyItemClick(item: TicketDetailItem.PartyItem) {
        val ticket = ticketState?.ticket ?: return
        val manager = parentFragment as? ScreenHost
                ?: return
        val dialogTag = "party_detail"
        PartyDetailFragment().withArguments(PartyDetailFragment.PartyDetailMode.DefaultMode, ticket, item.party).also {
            manager.showDialog(it, dialogTag)
        }
    }

    /**
     * Opens the orders for one festival date of this ticket.
     */
    override fun onReservationOrdersDateClick(item: TicketDetailItem.ReservationOrdersItem) {
        val ticket = ticketState?.ticket ?: return
        val manager = parentFragment as? ScreenHost
                ?: return
        TicketReservationOrdersFragment().newInstance(ticket, item.festivalDate).also {
            manager.showDialog(it, "ticket_reservation_orders")
        }
    }

    override fun onLeavePartyClick(partyDetail: PartyDetail) {
        val context = context ?: return
        val tickets = stateStore()?.state?.tickets
        // The user's ticket that belongs to this party is found among all tickets in the store;
        // the leave request is sent for that ticket, not necessarily the one shown.
        val ticket = tickets?.firstOrNull { ticket -> ticket.hasParty(partyDetail.party) }
                ?: return
        val api = stateStore()?.state?.api
                ?: return
        // The leave request is only sent once the confirmation emits, because it is chained with
        // `flatMap`.
        val leave = confirm(context, null, strings("party_detail_confirm_leave"))
            .flatMap { _ -> api.partyAPI.leaveParty(partyDetail.party.id, ticket.id) }
        // On success the user's tickets are fetched again (as the party's own detail does after a
        // leave: the state's ticket would keep the party, and its invitation could not take it
        // back) and the screen refreshes; on failure the API error is shown.
        val observer = LambdaObserver<Any?>(
            { stateStore()?.dispatch(AppAction.Init.INSTANCE); onRefresh() },
            { error -> showError(context, null, error) },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer(),
        )
        leave.subscribe(observer)
        // Added to `disposable` so that `onDestroyView` cancels it. A later `onRefresh` also
        // disposes that composite, which cancels a leave still waiting on the dialog or the
        // request.
        disposable = disposable?.let { CompositeDisposable(it, observer) } ?: observer
    }

    /**
     * Offers for invitation the user's tickets that are not yet in the party. When the party has a
     * festival date, only tickets valid on that date are offered.
     */
    override fun onAddPartyClick(partyDetail: PartyDetail) {
        val party = partyDetail.party ?: return
        val tickets = stateStore()?.state?.tickets
                ?: arrayListOf()
        val invitationTickets = tickets
            .filter { ticket -> partyDetail.tickets.none { it.id == ticket.id } }
        val festivalDate = party.festivalDate
        val filteredInvitationTickets =
                if (festivalDate == null) invitationTickets
                else invitationTickets.filter { it.hasDate(festivalDate) }
        val manager = parentFragment as? ScreenHost
                ?: return
        val dialogTag = "party_invitation"
        PartyInvitationFragment().withArguments(party, arrayListOf<Ticket>().apply {
            addAll(filteredInvitationTickets)
        }).also {
            manager.showDialog(it, dialogTag)
        }
    }

    /**
     * Unlike the other dialogs, the transfer dialog is shown through this fragment's own child
     * fragment manager, with the ticket passed as "ticket".
     */
    override fun onTransferClick() {
        val ticket = ticketState?.ticket ?: return
        val arg = Bundle().also {
            it.putParcelable("ticket", ticket)
        }
        TicketTransferFragment().also {
            it.arguments = arg
            it.show(childFragmentManager, "ticket_transfer")
        }
    }

    override fun onRegistrationClick() {
        // Registration is opened as a deep link built from a path. If no link can be built,
        // nothing happens.
        val deepLink = DeepLink.fromPath("ticket_registration", requireContext())
                ?: return
        stateStore()?.let {
            handleDeepLink(deepLink, it)
        }
    }

    /**
     * Orders parties by festival start time, ascending. Parties without a date use `Date(0)`, so
     * they come before any dated party.
     */
    internal class PartyDateComparator : Comparator<Party> {
        override fun compare(p0: Party, p1: Party): Int {
            val v0 = p0.festivalDate?.startAt ?: Date(0)
            val v1 = p1.festivalDate?.startAt ?: Date(0)
            return compareValues(v0, v1)
        }
    }

    /**
     * Orders reservation orders by the numeric value of their priority, smallest first.
     */
    internal class OrderDateComparator : Comparator<ReservationOrder> {
        override fun compare(r0: ReservationOrder, r1: ReservationOrder): Int =
            compareValues(r0.priority.value, r1.priority.value)
    }

    /**
     * Must be called before the fragment is attached, because `onAttach` reads the "ticket"
     * argument. It returns the same instance so it can be chained after the constructor.
     */
    fun withTicket(ticket: Ticket): TicketDetailFragment {
        val bundle = Bundle().also {
            it.putParcelable("ticket", ticket)
        }
        arguments = bundle
        return this
    }
}
