/*
 * Shows the reservation's registrable tickets in a swipe-to-refresh list and sends the chosen ones
 * to the ticket API. loadTickets fetches tickets with the registration token and wraps them as
 * cell items between a header item and a footer item. It then installs a fresh adapter. Tapping a
 * ticket toggles that cell's check state inside items, and onSendClicked posts the selected ids;
 * on success it dispatches an app init and reloads. All Rx subscriptions share one
 * CompositeDisposable, which each load replaces and onDestroyView disposes. Views are looked up in
 * onCreateView and wired in onViewCreated, which also starts the first load.
 */
package app.ticket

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
import app.action.AppAction
import app.analytics.events.DialogHost
import app.databinding.ColorBinding3
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import util.applySchedulers
import util.reservationHandler
import util.getAttrColor
import util.getTitle
import util.stateStore
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.solbevia.fespli.api.CreateTicketsParams
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import com.quarizo.fes.R
import help.HelpContentFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.ticket.TicketItem as TicketRegistrationItem
import ticket.view.TicketAccessory
import androidx.appcompat.app.AlertDialog

class TicketRegistrationTicketsFragment : Fragment(), TicketListener, SwipeRefreshLayout.OnRefreshListener, DialogHost, HtmlTextHost, DisplayInfoProvider {
    lateinit var recyclerView: RecyclerView

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Starts as just a header and a footer, so the list shows its frame before any tickets arrive;
     * loaded tickets always sit between these two items.
     */
    var items: ArrayList<TicketRegistrationItem> = arrayListOf(
        TicketRegistrationItem.HeaderItem.INSTANCE,
        TicketRegistrationItem.FooterItem.INSTANCE
    )

    /**
     * Holds the current load's subscriptions and any send made after it, so starting a new load or
     * destroying the view drops both.
     */
    private var compositeDisposable: CompositeDisposable? = null

    override var alertDialog: AlertDialog? = null

    private var presenter: HtmlRenderer? = null

    override fun getHtmlRenderer(): HtmlRenderer?
        = presenter

    /**
     * Falls back to an empty title when no "ticket_registration" title is found.
     */
    override fun getTitle2(): String
        = getTitle("ticket_registration") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: ColorBinding3 = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration_tickets,
                container, false)
        binding.colors = stateStore?.state?.colors
        val view = binding.root

        if (activity == null) {
            return view
        }

        recyclerView = view.findViewById(R.id.ticket_registration_tickets_recycler_view)

        swipeRefreshLayout = view.findViewById(R.id.ticket_registration_tickets_swipe_refresh_layout)
        // A missing colorPrimary attribute gives 0, and the same color fills all three spinner
        // slots.
        val color = view.context.getAttrColor("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The renderer is kept so onDestroyView can cancel its pending work.
        presenter = HtmlRenderer(view.context, this)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = TicketRegistrationAdapter(items, this, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)

        loadTickets()
    }

    /**
     * Disposing here stops load and send callbacks from touching the swipe layout, recycler or
     * dialog after the view is gone.
     */
    override fun onDestroyView() {
        compositeDisposable?.dispose()
        compositeDisposable = null
        presenter?.cancelAll()
        super.onDestroyView()
    }

    override fun onTicketClicked(ticket: Ticket) {
        // With SINGLE cardinality, cells carry NONE and are always sent, so taps change nothing.
        when (context?.reservationHandler?.cardinality) {
            TicketCardinality.SINGLE -> return
            else -> { }
        }
        items.forEachIndexed { index, item ->
            if (item is TicketRegistrationItem.CellItem) {
                if (item.ticket.id == ticket.id) {
                    // Only CHECKED and UNCHECKED flip; any other accessory, such as NONE, is
                    // written back unchanged.
                    val accessory = when (item.accessory) {
                        TicketAccessory.CHECKED -> TicketAccessory.UNCHECKED
                        TicketAccessory.UNCHECKED -> TicketAccessory.CHECKED
                        else -> item.accessory
                    }
                    // Items are replaced rather than mutated, and only that row is redrawn,
                    // because the adapter shares this same list.
                    items[index] = TicketRegistrationItem.CellItem(
                                ticket, accessory)
                    recyclerView.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private fun loadTickets() {
        // Disposes the previous batch first, so a refresh started while a request is pending drops
        // the older result.
        compositeDisposable?.dispose()
        val disposables = CompositeDisposable()
        compositeDisposable = disposables
        // Stays a no-op disposable when there is no API or no registration token
        var subscription: Disposable = EmptyDisposable.NEVER
        val api = stateStore?.state?.api
        if (api != null) {
            val token = stateStore?.state?.reservation?.ticketRegistration?.token
            if (token != null) {
                subscription = api.ticketAPI.getTickets(token).map { Ticket.fromResource(it) }
                        .applySchedulers()
                        .subscribe({ result ->
                            swipeRefreshLayout.isRefreshing = false
                            // An empty result leaves the current items and adapter as they are.
                            if (result.isNotEmpty()) {
                                // Example: with SINGLE, three tickets become three NONE cells;
                                // with any other cardinality they start CHECKED, so everything is
                                // selected until the user unchecks it.
                                val initialAccessory = if (context?.reservationHandler?.cardinality == TicketCardinality.SINGLE)
                                    TicketAccessory.NONE else TicketAccessory.CHECKED
                                items = ArrayList<TicketRegistrationItem>(result.map { ticket ->
                                    TicketRegistrationItem.CellItem(ticket, initialAccessory)
                                }).apply {
                                    add(0, TicketRegistrationItem.HeaderItem.INSTANCE)
                                    add(TicketRegistrationItem.FooterItem.INSTANCE)
                                }
                                // A new adapter is needed because items now points to a new list,
                                // while the old adapter still holds the previous list object.
                                recyclerView.adapter = TicketRegistrationAdapter(items, this, this)
                            }
                        }, {
                            swipeRefreshLayout.isRefreshing = false
                        })
            }
        }
        disposables.add(subscription)
    }

    override fun onSendClicked() {
        val context = context ?: return
        val api = stateStore?.state?.api ?: return
        // Example: header, A CHECKED, B UNCHECKED, C NONE, footer gives the ids of A and C; header
        // and footer are dropped by the type filter.
        val tickets = items.filterIsInstance<TicketRegistrationItem.CellItem>()
                .filter { it.accessory == TicketAccessory.CHECKED || it.accessory == TicketAccessory.NONE }
                .map { it.ticket.id }
        val token = stateStore?.state?.reservation?.ticketRegistration?.token ?: return
        // Shows a progress message with an empty second text; the same dialog is dismissed on
        // success, and the failure path shows the error text instead.
        showMessage(context, context.getString(R.string.ticket_registration_progress), "")
        val subscription = api.ticketAPI.createTickets(
                    CreateTicketsParams(tickets, token)
                ).applySchedulers()
                .subscribe({
                    // On success the progress closes, the user's tickets are fetched again (My
                    // tickets lists the added ones) and the list is reloaded, which also disposes
                    // this batch.
                    alertDialog?.dismiss()
                    stateStore?.dispatch(AppAction.Init.INSTANCE)
                    loadTickets()
                }, {
                    showMessage(context, "", it.message ?: "")
                })

        compositeDisposable?.add(subscription)
    }

    override fun onHelpClicked() {
        // If the state has no help item named "ticket_wrong", a bare Help with that name is shown
        // instead.
        val help = stateStore?.state?.help?.items?.find { it.name == "ticket_wrong" }
                ?: Help("ticket_wrong")
        (parentFragment as? DialogShower)?.showDialog(
                    HelpContentFragment().apply {
                this.help = help
            }, "help")
    }

    override fun getTitleResId(): Int?
        = R.id.menu_help

    override fun onImageLoaded() {
    }

    override fun onRefresh() {
        loadTickets()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links inside rendered help HTML are passed to the app state to open with the system
        // opener.
        stateStore?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    companion object
}
