/*
 * Shows the "my page" list built from the store's current state: a ticket section, and a party
 * section and a reservation order section when the ticket cardinality's ordinal is 2. onCreateView
 * sets up the RecyclerView with an empty adapter, fills it from existing state and dispatches
 * Init. onViewCreated subscribes to store events and rebuilds the list on data loads, refreshes
 * and reservation order retrievals. Pull-to-refresh dispatches Init again, and only rebuildItems
 * clears the spinner. Item clicks open a deep link or ask the parent ScreenHost for a dialog, and
 * onDestroyView releases the subscription and renderer.
 */
package app.mypage

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.analytics.events.DialogHost
import app.dialog.DisplayInfoProvider
import app.dialog.ScreenHost
import app.databinding.BaseThemeBinding
import app.fragment.FragmentUtils
import format.PriceFormatter
import app.partydetail.PartyDetailFragment
import app.reservations.ReservationsFragment
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import ticketdetail.TicketDetailFragment
import ticketdetail.TicketReservationOrdersFragment
import util.ViewUtils

internal class MyPageFragment : Fragment(),
    DisplayInfoProvider,
    SwipeRefreshLayout.OnRefreshListener,
    MyPageListener,
    HtmlTextHost,
    DialogHost {
    /**
     * Holds the HtmlRenderer created in onViewCreated and handed out by getHtmlRenderer; null
     * before the view exists and after onDestroyView cancels it.
     */
    private var eventSubscription: HtmlRenderer? = null
    /**
     * Registered in onViewCreated and dropped in onDestroyView, so at most one store listener per
     * view calls rebuildItems.
     */
    private var stateSubscription: StateStore.StoreSubscription? = null
    /**
     * Replaced by a fresh adapter on every rebuildItems; onImageLoaded reattaches whichever
     * instance is current.
     */
    private lateinit var viewAdapter: MyPageAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var viewManager: LinearLayoutManager
    /**
     * Backing field of the DialogHost alertDialog property; it stores the dialog despite its name.
     */
    private var activity: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // colors ends up null when FragmentUtils.getStore finds no store.
        val binding = DataBindingUtil.inflate<BaseThemeBinding>(inflater, R.layout.fragment_my_page, container, false)
        val store = FragmentUtils.getStore(this)
        val appState = store?.state
        binding.colors = appState?.colors

        val root = binding.root
        recyclerView = root.findViewById(R.id.my_page_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        // Starts empty; rebuildItems below swaps in an adapter with the real items.
        viewAdapter = MyPageAdapter(mutableListOf(), this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // Falls back to 0 when the theme has no colorPrimary; passing one color three times gives
        // the spinner a single color.
        val colorPrimary = ViewUtils.getThemeColor(root.context, "colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.my_page_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        // Fills the list from state the store already holds before Init is dispatched.
        rebuildItems()
        FragmentUtils.getStore(this)?.dispatch(AppAction.Init.INSTANCE)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.unsubscribe()
        stateSubscription = null
        eventSubscription?.cancelAll()
        eventSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's context, so it is recreated for each view and cancelled in
        // onDestroyView.
        eventSubscription = HtmlRenderer(view.context, this)
        // Drops any earlier subscription first so repeated view creation never stacks listeners.
        stateSubscription?.unsubscribe()
        // RetrieveRemoteResource rebuilds only for RESERVATION_ORDER; all other events and the
        // second lambda argument are ignored.
        stateSubscription = FragmentUtils.getStore(this)?.subscribe { event, _ ->
            when (event) {
                is AppEvent.DataRefreshed, is AppEvent.DataLoaded -> rebuildItems()
                is AppEvent.RetrieveRemoteResource -> {
                    when (event.resourceType) {
                        RemoteResourceType.RESERVATION_ORDER -> rebuildItems()
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
        // onRefresh only dispatches Init; the spinner it starts is cleared only when an event
        // reaches rebuildItems.
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun openTicketRegistration() {
        // When no link resolves or no store is found, the call does nothing.
        val ticketRegistration = DeepLink.fromPath("ticket_registration", requireContext())
        ticketRegistration?.let {
            FragmentUtils.getStore(this)?.let { store ->
                store.dispatch(AppAction.OpenUrl(it))
            }
        }
    }

    /**
     * Returns without touching the list when no store is found. Items are appended in section
     * order (tickets, then parties, then reservation orders), and a new adapter is installed at
     * the end.
     */
    private fun rebuildItems() {
        val store = FragmentUtils.getStore(this)
        val appState = store?.state ?: return
        val tickets = appState.tickets
        // Pairs each party with its owning ticket in ticket order; tickets with 1 and 2 parties
        // give 3 pairs.
        val parties = tickets.flatMap { ticket -> ticket.parties.map { Pair(ticket, it) } }
        // One pair per festival date of each ticket's type, so a date shared by two tickets yields
        // two pairs.
        val dates = tickets.flatMap { ticket -> ticket.type.festivalDates.map { date -> Pair(ticket, date) } }
        // Orders without a ticketId are dropped. This list only decides whether the placeholder
        // appears; the rows themselves come from dates.
        val reservationOrders = appState.reservationOrders.filter { it.ticketId != null }

        val itemsToDisplay = mutableListOf<MyPageItem>()

        // ticket
        if (tickets.isEmpty()) {
            itemsToDisplay.add(
                MyPageItem.HeaderItem(
                    TicketSection.TICKET,
                    FragmentUtils.getString(this, "my_page_ticket"),
                    null
                )
            )
            itemsToDisplay.add(
                MyPageItem.DescriptionItem(
                    TicketSection.TICKET,
                    FragmentUtils.getString(this, "my_page_${TicketSection.TICKET.key()}_description"),
                    FragmentUtils.getString(this, "my_page_${TicketSection.TICKET.key()}_button")
                )
            )
        } else {
            // SINGLE gets a header without a button; every other value, including the MULTIPLE
            // fallback, gets "my_page_ticket_button", which onHeaderActionClick routes to
            // registration.
            val ticketCardinality = getTicketCardinality()
            when (ticketCardinality) {
                TicketCardinality.SINGLE -> {
                    itemsToDisplay.add(
                        MyPageItem.HeaderItem(
                            TicketSection.TICKET,
                            FragmentUtils.getString(this, "my_page_ticket"),
                            null
                        )
                    )
                }
                else -> {
                    itemsToDisplay.add(
                        MyPageItem.HeaderItem(
                            TicketSection.TICKET,
                            FragmentUtils.getString(this, "my_page_ticket"),
                            FragmentUtils.getString(this, "my_page_ticket_button")
                        )
                    )
                }
            }
            tickets.forEach {
                itemsToDisplay.add(MyPageItem.TicketItem(it))
            }
        }
        // party
        val ticketCardinality = getTicketCardinality()
        // Any ordinal other than 2 leaves out the divider, header and party rows entirely.
        when (ticketCardinality.ordinal) {
            2 -> {
                val reservationActionHandler = ViewUtils.getReservationActionHandler(requireContext())
                // Parties are shown unless the tenant settings disable them
                val partiesEnabled = if (reservationActionHandler == null) {
                    true
                } else {
                    (reservationActionHandler.stateHolder.state as AppState).tenant.partyCanEdit
                }
                if (partiesEnabled) {
                    itemsToDisplay.add(MyPageItem.DividerItem.instance)
                    itemsToDisplay.add(
                        MyPageItem.HeaderItem(
                            TicketSection.PARTY,
                            FragmentUtils.getString(this, "my_page_party"),
                            null
                        )
                    )
                    // Shown only when no ticket has parties, in which case the loop below adds
                    // nothing.
                    if (parties.isEmpty()) {
                        itemsToDisplay.add(
                            MyPageItem.DescriptionItem(
                                TicketSection.PARTY,
                                FragmentUtils.getString(this, "my_page_${TicketSection.PARTY.key()}_description"),
                                FragmentUtils.getString(this, "my_page_${TicketSection.PARTY.key()}_button")
                            )
                        )
                    }
                    parties.forEach {
                        itemsToDisplay.add(MyPageItem.PartyItem(it.first, it.second))
                    }
                }
            }
            else -> {
            }
        }
        // reservation
        when (ticketCardinality.ordinal) {
            // Uses the same ordinal check as the party section but ignores partiesEnabled, so this
            // section can appear without the party section.
            2 -> {
                itemsToDisplay.add(MyPageItem.DividerItem.instance)
                itemsToDisplay.add(
                    MyPageItem.HeaderItem(
                        TicketSection.RESERVATION_ORDER,
                        FragmentUtils.getString(this, "my_page_reservation_order"),
                        null
                    )
                )
                // With no tickets the description is shown without a button.
                if (reservationOrders.isEmpty()) {
                    itemsToDisplay.add(
                        MyPageItem.DescriptionItem(
                            TicketSection.RESERVATION_ORDER,
                            FragmentUtils.getString(this, "my_page_${TicketSection.RESERVATION_ORDER.key()}_description"),
                            if (tickets.isEmpty()) null else FragmentUtils.getString(this, "my_page_${TicketSection.RESERVATION_ORDER.key()}_button")
                        )
                    )
                } else {
                    // One row per ticket and date pair, not per order: one ticket whose type has 3
                    // dates gives 3 rows regardless of how many orders exist.
                    dates.forEach {
                        itemsToDisplay.add(MyPageItem.ReservationOrdersItem(it.first, it.second))
                    }
                }
            }
            else -> {
            }
        }

        // A new adapter replaces the old one; the field keeps the latest for onImageLoaded.
        viewAdapter = MyPageAdapter(itemsToDisplay, this, this)
        recyclerView.adapter = viewAdapter
        // The only place the pull-to-refresh spinner is stopped.
        swipeRefreshLayout.isRefreshing = false
    }

    // DisplayInfoProvider

    override fun getTitle2(): String = FragmentUtils.getString(this, "my_page_title")
    override fun getTitleResId(): Int? = R.id.menu_help

    // HtmlTextHost

    override fun getHtmlRenderer(): HtmlRenderer? {
        // Null outside the view's lifetime.
        return eventSubscription
    }

    override fun onLinkClick(widget: TextView, url: Uri) {
        // Link taps inside rendered HTML go to PriceFormatter.openLink with this fragment.
        PriceFormatter.openLink(this, url)
    }

    // SwipeRefreshLayout.OnRefreshListener

    override fun onRefresh() {
        // Same Init as in onCreateView; the spinner keeps showing until a rebuild happens.
        FragmentUtils.getStore(this)?.dispatch(AppAction.Init.INSTANCE)
    }

    // DialogHost

    override var alertDialog: AlertDialog? get() {
        return activity
    }

        set(dialog) {
        activity = dialog
    }

    // MyPageListener

    override fun onImageLoaded() {
        // Posted to the main looper so the reassignment runs on the UI thread; setting the current
        // adapter again makes the RecyclerView refresh its rows.
        Handler(Looper.getMainLooper()).post { recyclerView.adapter = viewAdapter }
    }

    override fun onHeaderActionClick(section: TicketSection) {
        // PARTY headers are built without action text, so only TICKET and RESERVATION_ORDER lead
        // anywhere.
        val isTicketClicked = section == TicketSection.TICKET
        val isReservationClicked = section == TicketSection.RESERVATION_ORDER
        when {
            isTicketClicked -> openTicketRegistration()
            isReservationClicked -> openReservation()
            else -> Unit
        }
    }

    override fun onDescriptionActionClick(section: TicketSection) {
        // Routes like onHeaderActionClick; a PARTY description button does nothing here.
        val isTicket = section == TicketSection.TICKET
        val isReservationOrder = section == TicketSection.RESERVATION_ORDER
        when {
            isTicket -> openTicketRegistration()
            isReservationOrder -> openReservation()
            else -> Unit
        }
    }

    override fun onTicketClick(ticket: Ticket) {
        // When the parent fragment is not a ScreenHost, the click is silently ignored.
        val shower = parentFragment as? ScreenHost
        shower?.showDialog(TicketDetailFragment().apply { withTicket(ticket) }, "ticket_detail")
    }

    override fun onReservationOrderClick(ticket: Ticket, festivalDate: FestivalDate) {
        val shower = parentFragment as? ScreenHost
        shower?.showDialog(TicketReservationOrdersFragment().apply { newInstance(ticket, festivalDate) }, "ticket_reservation_orders")
    }

    override fun onPartyClick(ticket: Ticket, party: Party) {
        val shower = parentFragment as? ScreenHost
        // Opens party detail in DefaultMode for the tapped ticket and party under the
        // "party_detail" tag.
        shower?.showDialog(
            PartyDetailFragment().apply {
                withArguments(
                    PartyDetailFragment.PartyDetailMode.DefaultMode,
                    ticket,
                    party
                )
            },
            "party_detail"
        )
    }

    private fun getTicketCardinality(): TicketCardinality {
        // MULTIPLE when the context yields no reservation action handler.
        return ViewUtils.getReservationActionHandler(requireContext())?.getCardinality()
            ?: TicketCardinality.MULTIPLE
    }

    private fun openReservation() {
        val shower = parentFragment as? ScreenHost
        // Like the other dialogs, this does nothing without a ScreenHost parent.
        shower?.showDialog(ReservationsFragment(), "reservation")
    }
}
