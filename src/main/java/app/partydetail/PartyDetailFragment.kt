/*
 * Shows one party's detail as a list of its tickets, and lets the user refresh it, invite tickets,
 * leave the party, or open the related reservation. onAttach reads the mode, ticket and party from
 * the arguments. onCreateView builds the list, and onViewCreated subscribes to the state store and
 * starts a fetch. Each fetch result is stored in partyDetail and turned into a new adapter by
 * rebuildList. Store events either rebuild from the cached detail or fetch again. onDestroyView
 * releases the fetch, the store subscription and the HTML renderer, so they live only as long as
 * the view.
 */
package app.partydetail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.events.DialogHost
import app.databinding.ColorsButtonStringsBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.dialog.ScreenHost
import util.getApplication
import util.getStateStore
import util.getString
import util.openUri
import app.reservations.ReservationActionHandler
import reactive.ObservableUtils.toObservable
import app.spots.SpotErrorHandlers
import app.state.PartyDetail
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PartyDetailData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import app.action.Action as AppEvent
import app.action.AppAction
import app.action.AppState
import com.solbevia.fespli.reservation.TicketCardinality
import com.quarizo.fes.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import ticketdetail.TicketReservationOrdersFragment
import util.ViewUtils
import androidx.appcompat.app.AlertDialog

/**
 * Serves as its own list listener, refresh listener, click listener and HTML host, so the adapter
 * and HTML renderer call back into the methods below.
 */
class PartyDetailFragment :
    Fragment(),
    DisplayInfoProvider,
    SwipeRefreshLayout.OnRefreshListener,
    PartyDetailListener,
    DialogHost,
    HtmlTextHost,
    View.OnClickListener,
    TitleProvider {

    lateinit var recyclerView: RecyclerView
    /**
     * Only the first, empty adapter is held here; rebuildList installs a new adapter on
     * recyclerView each time rather than updating this one.
     */
    lateinit var viewAdapter: PartyDetailAdapter
    lateinit var viewManager: LinearLayoutManager
    lateinit var actionButtonContainer: FrameLayout
    lateinit var actionButton: MaterialButton
    /**
     * DefaultMode hides the action button and sets the flag passed to each ticket row in sectioned
     * lists; ForReservation shows the button, and onClick handles it.
     */
    @JvmField
    var mode: PartyDetailMode = PartyDetailMode.DefaultMode
    @JvmField
    var ticket: Ticket? = null
    @JvmField
    var party: Party? = null
    @JvmField
    var partyDetail: PartyDetail? = null
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var presenter: HtmlRenderer? = null
    @JvmField
    var refreshSubscription: StateStore.StoreSubscription? = null
    /**
     * Holds the running party fetch, or the leave flow once one starts, and is disposed before it
     * is replaced and when the view is destroyed.
     */
    @JvmField
    var partySubscription: Disposable? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override var alertDialog: AlertDialog? get() = dialog

        set(dialog) {
        this.dialog = dialog
    }

    override fun getTitle(): String? {
        // With no string found the title is null; a missing party yields an empty name, so a
        // string holding one %s placeholder gets "" in its place.
        val text = getString(this, "party_detail_title") ?: return null
        return text.format(party?.name ?: "")
    }

    override fun getTitle2(): String? = getTitle()

    override fun getTitleResId(): Int? = R.id.menu_help

    /**
     * A null mode is stored as null and becomes DefaultMode when onAttach reads it back.
     */
    fun withArguments(mode: PartyDetailMode?, ticket: Ticket, party: Party): PartyDetailFragment {
        val arguments = Bundle()
        arguments.putParcelable(ARG_MODE, mode)
        arguments.putParcelable(ARG_TICKET, ticket)
        arguments.putParcelable(ARG_PARTY, party)
        this.arguments = arguments
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        // Arguments are read in onAttach, before any view exists, so mode is set by the time
        // onCreateView and onViewCreated check it.
        mode = args?.getParcelable<PartyDetailMode>(ARG_MODE) ?: PartyDetailMode.DefaultMode
        ticket = args?.getParcelable(ARG_TICKET)
        party = args?.getParcelable(ARG_PARTY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)

        // Cancelling any earlier subscription first keeps a recreated view from receiving store
        // events twice.
        refreshSubscription?.cancel()
        refreshSubscription = getStateStore(this)?.subscribe(::render) as StateStore.StoreSubscription?
        swipeRefreshLayout.setOnRefreshListener(this)
        actionButton.setOnClickListener(this)
        // mode is compared by identity with the DefaultMode singleton, which holds after
        // unparceling because its creator returns that same object.
        if (mode == PartyDetailMode.DefaultMode) {
            ViewUtils.hide(actionButtonContainer)
        } else {
            ViewUtils.show(actionButtonContainer)
        }
        onRefresh()
    }

    private fun render(event: AppEvent, state: AppState) {
        // TicketsChanged rebuilds from the cached detail without a request; PartyUpdated fetches
        // again only when its party id matches this party's; other events are ignored.
        when (event) {
            is AppEvent.TicketsChanged -> rebuildList()
            is AppEvent.PartyUpdated -> {
                if (event.party.id == party?.id) {
                    onRefresh()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the fetch here stops its success callback from calling rebuildList after the
        // views are gone.
        partySubscription?.dispose()
        partySubscription = null
        refreshSubscription?.cancel()
        refreshSubscription = null
        presenter?.cancelAll()
        presenter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        val binding = DataBindingUtil.inflate<ColorsButtonStringsBinding>(inflater, R.layout.fragment_party_detail, container, false)
        // Colors and strings are taken once at inflation and are not rebound on later store
        // changes.
        binding.colors = getStateStore(this)?.state?.colors
        binding.strings = getStateStore(this)?.state?.strings
        val v = binding.root

        recyclerView = v.findViewById(R.id.party_detail_recycler_view)
        viewManager = LinearLayoutManager(v.context)
        viewAdapter = PartyDetailAdapter(ArrayList(), this, this)

        recyclerView.setHasFixedSize(true)
        val drawable = ViewUtils.getDrawable(recyclerView.context, R.drawable.divider)
        if (drawable != null) {
            val decoration = InsetItemDecoration(recyclerView.context)
            decoration.setDrawable(drawable)
            recyclerView.addItemDecoration(decoration)
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        recyclerView.isNestedScrollingEnabled = false

        // A theme with no colorPrimary gives 0 as the spinner color.
        val accent = ViewUtils.getThemeAttrColor(v.context, "colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.party_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(accent, accent, accent)
        actionButtonContainer = v.findViewById(R.id.party_detail_action_button_container)
        actionButton = v.findViewById(R.id.party_detail_action_button)
        // On a first view this rebuild returns early because partyDetail is null; the onRefresh
        // below starts a fetch, which onViewCreated then disposes and starts again.
        rebuildList()
        onRefresh()
        return v
    }

    override fun onAddClicked() {
        val party = partyDetail?.party ?: return
        // The invitable tickets are those in the store that are not already in the party. For
        // example, with store tickets A, B and C, party ticket B, and a festival date that only A
        // has, the list is [A].
        val tickets: List<Ticket> = getStateStore(this)?.state?.tickets ?: ArrayList()
        val registered: List<Ticket> = partyDetail?.tickets ?: ArrayList()
        val available = tickets.filter { t -> registered.find { it.id == t.id } == null }.let { filtered ->
            val date = party.festivalDate
            if (date != null) {
                filtered.filter { it.hasDate(date) }
            } else {
                filtered
            }
        }
        val fragment = PartyInvitationFragment()
        fragment.withArguments(party, ArrayList(available))
        val host = parentFragment
        // When the parent is not a DialogShower, the invitation fragment is built but never shown.
        if (host is DialogShower) {
            host.showDialog(fragment, "party_invitation")
        }
    }

    override fun onLeaveClicked() {
        // Each missing value (context, ticket id, party id, API) ends the method without any
        // feedback.
        val context = context ?: return
        val ticketId = ticket?.id ?: return
        val partyId = partyDetail?.party?.id ?: return
        val api = getStateStore(this)?.state?.api ?: return
        // The registration call runs only after the confirmation observable emits, and its result
        // is cast to Boolean for onLeft.
        val observable = confirm(context, null, getString(this, "party_detail_confirm_leave"))
            .flatMap(TicketRegistrationFunction(this, context, api, partyId, ticketId))
        // An error anywhere in the chain, whether from the confirmation or the call, shows the
        // party detail title with the error.
        val observer = LambdaObserver<Any?>({ left -> onLeft(left as Boolean) }, { error: Throwable -> showError(context, getString(this, "party_detail_title"), error) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(observer)
        partySubscription = observer
    }

    // The progress dialog is closed whether or not the call succeeded. On success Init is
    // dispatched before TicketUpdated (each skipped when the fragment has no store); then a
    // dialog parent is dismissed, any other parent pops its child stack, and with no parent
    // nothing more happens.
    private fun onLeft(left: Boolean) {
        alertDialog?.dismiss()
        if (!left) return
        getStateStore(this)?.dispatch(AppAction.Init.INSTANCE)
        ticket?.let { getStateStore(this)?.dispatch(AppAction.TicketUpdated(it)) }
        val parent = parentFragment
        if (parent is PartyDetailDialog) parent.dismiss() else parent?.childFragmentManager?.popBackStack()
    }

    override fun onTicketClicked(ticket: Ticket) {
        // Without a festival date or a ScreenHost parent, a ticket tap does nothing.
        val date = party?.festivalDate ?: return
        val host = parentFragment as? ScreenHost ?: return
        val fragment = TicketReservationOrdersFragment()
        fragment.newInstance(ticket, date)
        host.showDialog(fragment, "ticket_reservation_orders")
    }

    fun rebuildList() {
        val context = context ?: return
        val state = getStateStore(this)?.state ?: return
        val detail = partyDetail ?: return
        val tickets = detail.tickets
        val friendTickets = state.tickets
        // Every list starts with the placeholder at index 0 and ends with the footer added after
        // the branch below.
        val old = ArrayList<PartyDetailItem>(mutableListOf<PartyDetailItem>(
            PartyDetailItem.Placeholder.INSTANCE
        ))
        // With no reservation action handler, MULTIPLE is used, which falls into the else branch
        // below.
        val cardinality = ViewUtils.getReservationActionHandler(context)?.getCardinality() ?: TicketCardinality.MULTIPLE
        // The cardinalities at ordinals 2 and 3 list own tickets and the others in separate sections
        when (cardinality.ordinal) {
            2, 3 -> {
                val current = mutableListOf<Ticket>()
                val other = mutableListOf<Ticket>()
                // A party ticket counts as the user's own when the store holds a ticket with the
                // same id; order within each section follows detail.tickets.
                tickets.forEach { ticket ->
                    if (friendTickets.find { it.id == ticket.id } != null) {
                        current.add(ticket)
                    } else {
                        other.add(ticket)
                    }
                }
                if (current.isNotEmpty()) {
                    // The own-tickets header has an empty title; only the other section gets a
                    // named header.
                    old.add(PartyDetailItem.SectionHeader(""))
                    old.addAll(current.map { PartyDetailItem.TicketItem(it, mode == PartyDetailMode.DefaultMode) })
                }
                if (other.isNotEmpty()) {
                    old.add(PartyDetailItem.SectionHeader(getString(this, "party_detail_other_title") ?: ""))
                    old.addAll(other.map { PartyDetailItem.TicketItem(it, mode == PartyDetailMode.DefaultMode) })
                }
            }
            else -> {
                tickets.forEach { ticket ->
                    var color = ViewUtils.getThemeAttrColor(context, if (ticket.registered == true) "colorSuccess" else "colorAlert") ?: ViewUtils.getThemeAttrColor(context, "textColorTertiary") ?: 0
                    var label = ticket.getRegisteredLabel(context)
                    // The user's own tickets override both values, so they show the tertiary color
                    // and the "you" label whatever their registration.
                    if (friendTickets.find { it.id == ticket.id } != null) {
                        color = ViewUtils.getThemeAttrColor(context, "textColorTertiary") ?: 0
                        label = ViewUtils.getStringByName(context, "you")
                    }
                    // The last two flags are exact opposites; a ticket with registered null gets
                    // false and then true.
                    old.add(PartyDetailItem.Item(
                        ticket,
                        ticket.name,
                        label,
                        color,
                        ticket.registered == true,
                        ticket.registered != true
                    ))
                }
            }
        }
        // The footer carries the detail's invite and leave permissions; onAddClicked and
        // onLeaveClicked are reached from it.
        old.add(PartyDetailItem.Footer(detail.canInvite, detail.canLeave))

        // Installing a new adapter also ends any refresh spinner, since each completed fetch goes
        // through here.
        recyclerView.adapter = PartyDetailAdapter(old, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    fun observeTickets(): Disposable {
        // EmptyDisposable.NEVER lets onRefresh dispose the result the same way whether or not a
        // request was made.
        val api = getStateStore(this)?.state?.api ?: return EmptyDisposable.NEVER
        val partyId = party?.id ?: return EmptyDisposable.NEVER
        // doOnError stops the spinner before the error reaches ticketDetailErrorHandler; a
        // successful result stops it through rebuildList.
        val observable = toObservable(api.partyAPI.fetchDetail(partyId)).doOnError { swipeRefreshLayout.isRefreshing = false }
        // Each response fully replaces partyDetail before the list is rebuilt, so nothing from an
        // older fetch is merged in.
        val observer = LambdaObserver({ resource: APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta> -> partyDetail = PartyDetail.Companion().fromResponse(resource); rebuildList() }, SpotErrorHandlers.ticketDetailErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(observer)
        return observer
    }

    override fun onRefresh() {
        // Replaces the partySubscription reference with the new fetch; each swipe or matching
        // PartyUpdated starts another request after the previous one is disposed.
        partySubscription?.dispose()
        partySubscription = observeTickets()
    }

    override fun onImageLoaded() {
        // Posting to the main looper keeps rebuildList on the UI thread whatever thread reports
        // the loaded image.
        Handler(Looper.getMainLooper()).post { rebuildList() }
    }

    override fun onClick(view: View?) {
        // Clicks in DefaultMode, or before the detail has loaded, are ignored.
        val mode = mode as? PartyDetailMode.ForReservation ?: return
        val detail = partyDetail ?: return
        getApplication(this)?.reservationActionHandler?.showReservationDetail(ReservationActionHandler.NavigationHost.FragmentHost(this), mode.reservation, detail)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(this, uri)
    }

    companion object {
        const val ARG_MODE = "mode"
        const val ARG_TICKET = "ticket"
        const val ARG_PARTY = "party"
    }

    sealed class PartyDetailMode : Parcelable {

        /**
         * Parcels only the reservation's own fields, with no leading marker, so reading must go
         * straight to Reservation.CREATOR.
         */
        data class ForReservation(
            val reservation: Reservation
        ) : PartyDetailMode() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                reservation.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ForReservation> = object : Parcelable.Creator<ForReservation> {
                    override fun createFromParcel(parcel: Parcel): ForReservation {
                        return ForReservation(Reservation.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<ForReservation?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Being a single object lets mode checks use == after arguments are restored.
         */
        object DefaultMode : PartyDetailMode() {

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The written int is only consumed by createFromParcel, so reads and writes stay
                // the same size.
                out.writeInt(1)
            }

            override fun describeContents(): Int = 0

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<DefaultMode> = object : Parcelable.Creator<DefaultMode> {
                override fun createFromParcel(parcel: Parcel): DefaultMode {
                    // The marker is read and discarded, and the shared DefaultMode instance is
                    // returned rather than a new one.
                    parcel.readInt()
                    return DefaultMode
                }

                override fun newArray(size: Int): Array<DefaultMode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
