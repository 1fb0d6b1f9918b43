/*
 * Shows a pull-to-refresh list of orderable ticket categories and reservations, grouped under
 * localized section headers and rebuilt from the app's state store. onCreateView inflates the
 * layout and looks up the views. onViewCreated subscribes render to the store, attaches the
 * adapter to the shared items list, then dispatches a fetch and builds the rows. Store events then
 * turn the refresh spinner on and off and rebuild the rows. Row clicks either show a slide-up
 * alert, open a deep link or hand off to the reservation handler, and the subscription is dropped
 * in onDestroyView.
 */
package ticketorder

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
import app.databinding.TextFrameBinding
import util.getApplication
import util.getL10nString
import util.getStore
import util.loadDrawable
import util.registerCallback
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener
import util.getStringResource
import util.hideView
import util.resolveInteger
import util.showView
import com.solbevia.fespli.model.Reservation
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.LoadResult
import app.action.ReservationAction
import app.action.ReservationEvent
import app.action.TicketOrderFetchResult
import com.quarizo.fes.R
import java.util.Date

class TicketOrderablesFragment : Fragment(), OrderablesListener,
    SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, TabSelectionListener {

    companion object

    /**
     * Passed to the adapter when it is created; rebuildItems clears and refills this same list,
     * then notifies the adapter.
     */
    var items: ArrayList<RowItem> = ArrayList()
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyMessageTextView: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * Created in onViewCreated and returned by getHtmlRenderer, so it is null until the view
     * exists.
     */
    var alertHelper: HtmlRenderer? = null
    var subscription: StateStore.StoreSubscription? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: TextFrameBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ticket_orderables,
            container, false
        )
        val store = getStore()
        binding.colors = store?.state?.colors
        val rootView = binding.root
        // Without an activity, the bare root is returned before any child view is looked up.
        activity ?: return rootView

        this.emptyMessageTextView = rootView.findViewById(R.id.ticket_order_orderables_empty_message)
        this.recyclerView = rootView.findViewById(R.id.ticket_orderables_recycler_view)
        this.swipeRefreshLayout = rootView.findViewById(R.id.ticket_orderables_swipe_refresh_layout)

        // Falls back to 0 when the theme attribute can't be resolved; the same color is used for
        // all three spinner colors.
        val toolbarColor =
            rootView.context.resolveInteger("colorPrimary") ?: 0
        this.swipeRefreshLayout.setColorSchemeColors(toolbarColor, toolbarColor, toolbarColor)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertHelper = HtmlRenderer(view.context, this)

        // Drops any earlier subscription first, so a recreated view does not register render
        // twice.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = TicketOrderablesAdapter(items, this, this)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val itemDecoration = InsetItemDecoration(view.context).apply {
            view.context.loadDrawable(R.drawable.divider_transparent)?.let {
                setDrawable(it)
            }
        }
        recyclerView.addItemDecoration(itemDecoration)
        swipeRefreshLayout.setOnRefreshListener(this)

        // The fetch is dispatched before the first build, so rows from the current state show
        // while new data loads.
        dispatchInitialLoad()
        rebuildItems()
    }

    // Store listener: refreshes the list and the refresh indicator on relevant events.
    private fun render(event: AppEvent, state: AppState) {
        // Reservation and ticket-order results drive the spinner: Started shows it, Failed hides
        // it and leaves the rows as they are, and Finished rebuilds the rows before hiding it. The
        // remaining handled events rebuild and then fetch again.
        when (event) {
            is AppEvent.Reservation -> {
                when (event.reservation) {
                    is ReservationEvent.Started -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is ReservationEvent.Failed -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is ReservationEvent.Finished -> {
                        rebuildItems()
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            is AppEvent.TicketOrder -> {
                when (event.ticketOrder) {
                    is LoadResult.Started -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is LoadResult.Failed -> {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    is LoadResult.Finished -> {
                        rebuildItems()
                        swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            is AppEvent.TicketsLoaded -> {
                rebuildItems()
                dispatchInitialLoad()
            }
            // These two events are matched by equality with their single instances, not by type.
            AppEvent.RefreshEvent.INSTANCE -> {
                rebuildItems()
                dispatchInitialLoad()
            }
            AppEvent.LoadEvent.INSTANCE -> {
                rebuildItems()
                dispatchInitialLoad()
            }
            is AppEvent.ResetEvent -> {
                rebuildItems()
                dispatchInitialLoad()
            }
            is AppEvent.TicketUpdated -> {
                rebuildItems()
                dispatchInitialLoad()
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the store no longer calls render against views that have been torn down.
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Collects ticket types from the tickets in state, keeping the first type for each typeId. It
     * then dispatches three actions in this order: order fetch started, fetch of those ticket
     * types, then init. With no store nothing is dispatched; with no tickets the type list is
     * empty.
     */
    fun dispatchInitialLoad() {
        val store = getStore()
        val types = store?.state?.tickets?.map { it.type }?.distinctBy { it.typeId }
            ?: emptyList()
        store?.dispatch(AppAction.TicketOrderAction(TicketOrderFetchResult.Started.INSTANCE))
        store?.dispatch(AppAction.Reservation2(ReservationAction.FetchTicketTypes(types)))
        store?.dispatch(AppAction.Init.INSTANCE)
    }

    fun rebuildItems() {
        // Returns before clearing when there is no state, so the old rows stay.
        val state = getStore()?.state ?: return
        items.clear()

        val orderables = state.ticketOrder.items
        // Sections are ordered by the highest-priority category in each, because distinct keeps
        // the first occurrence after the sort. For example, A(5, "x"), B(9, "y") and C(7, "x")
        // sort to B, C, A, which gives sections y, then x. Within a section, categories are
        // de-duplicated by id and sorted by priority, highest first.
        orderables
            .map { it.category }
            .sortedByDescending { it.priority }
            .map { it.section }
            .distinct()
            .forEach { section ->
                val categories = orderables
                    .map { it.category }
                    .filter { it.section == section }
                    .distinctBy { it.id }
                    .sortedByDescending { it.priority }

                // A null section uses the base key. Section "vip" gives
                // "ticket_order_orderable_section_vip_title"; a missing string yields an empty
                // title.
                val key = if (section != null) {
                    "ticket_order_orderable_section_$section"
                } else {
                    "ticket_order_orderable_section"
                }
                val title = getL10nString("${key}_title") ?: ""
                val subtitle = getL10nString("${key}_subtitle") ?: ""
                items.add(RowItem.SectionHeaderRow(title, subtitle))

                categories.forEach {
                    items.add(RowItem.OrderableRow(it))
                }
            }

        val reservations = state.reservation.itemsByCategory
        // Reservation sections follow the priority order of their categories, in the same way as
        // above.
        val reservationCategories = reservations.keys
            .sortedByDescending { it.priority }
        reservationCategories
            .map { it.section }
            .distinct()
            .forEach { section ->
                val itemReservations = ArrayList<Reservation>()
                reservationCategories
                    .filter { it.section == section }
                    .forEach { category ->
                        itemReservations.addAll(reservations[category] ?: emptyList())
                    }

                // A header is added only if the section gathered reservations, since a category
                // may map to an empty or missing list.
                if (itemReservations.isNotEmpty()) {
                    val key = if (section != null) {
                        "ticket_order_reservation_section_$section"
                    } else {
                        "ticket_order_reservation_section"
                    }
                    val title = getL10nString("${key}_title") ?: ""
                    // Reservation headers read a "_description" string where orderable headers
                    // read "_subtitle".
                    val description = getL10nString("${key}_description") ?: ""
                    items.add(RowItem.SectionHeaderRow(title, description))
                    itemReservations.forEach { reservation ->
                        items.add(RowItem.ReservationRow(reservation))
                    }
                }
            }

        // The whole list is replaced, so the adapter is told that the entire data set changed.
        recyclerView.adapter?.notifyDataSetChanged()

        // With no rows, the list is hidden and the empty message is set through applyLinkText.
        if (items.isEmpty()) {
            recyclerView.hideView()
            applyLinkText(emptyMessageTextView, getStringResource(requireContext(), "ticket_order_orderables_empty_message"))
        } else {
            recyclerView.showView()
            emptyMessageTextView.hideView()
        }
    }

    /**
     * Checks run in order: a non-empty unavailable message wins, then the acceptance period. Only
     * then is the reservation passed to the application's handler; nothing happens if the
     * application or its handler is null.
     */
    override fun onSectionHeaderClick(item: RowItem.ReservationRow) {
        val unavailableMessage = item.reservation.unavailableMessage
        when {
            unavailableMessage.isNullOrEmpty().not() -> {
                this.showAlert(message = unavailableMessage)
            }
            item.reservation.isAcceptanceOpen().not() -> {
                this.showAlert(message = getStringResource(requireContext(), "ticket_order_out_of_acceptance_period"))
            }
            else -> {
                this.getApplication()?.reservationActionHandler?.handleReservationFrom(this, item.reservation)
            }
        }
    }

    override fun onOrderableClick(item: RowItem.OrderableRow) {
        val category = item.category
        val now = Date()
        val acceptanceStartAt = category.acceptanceStartAt
        val acceptanceFinishAt = category.acceptanceFinishAt

        // Either bound may be absent. A click is out of range if now is before the start or after
        // the finish, and both absent means always open. For example, with start 10:00, finish
        // 12:00 and now 12:30, finish < now, so it is out. A time equal to a bound counts as
        // inside.
        val isOutOfAcceptance = when {
            acceptanceStartAt != null && acceptanceFinishAt != null -> {
                acceptanceStartAt > now || acceptanceFinishAt < now
            }
            acceptanceStartAt != null -> {
                acceptanceStartAt > now
            }
            acceptanceFinishAt != null -> {
                acceptanceFinishAt < now
            }
            else -> false
        }

        if (isOutOfAcceptance) {
            this.showAlert(message = getStringResource(requireContext(), "ticket_order_out_of_acceptance_period"))
            return
        }

        val url = category.url
        // A category URL is opened with the system opener; otherwise an in-app path is built from
        // the category id.
        if (!url.isNullOrEmpty()) {
            val deepLink = DeepLink(url, DeepLink.Opener.SYSTEM)
            val store = getStore()
            if (store != null) {
                deepLink.registerCallback(store)
            }
        } else {
            val path = "ticket_orderable_categories/${category.id}"
            // fromPath may return null, in which case the click does nothing.
            val deepLink = DeepLink.fromPath(path, requireContext())
            when (deepLink) {
                null -> Unit
                else -> {
                    val store = getStore()
                    if (store != null) {
                        deepLink.registerCallback(store)
                    }
                }
            }
        }
    }

    override fun onImageLoaded() {
    }

    /**
     * Pull-to-refresh reuses the same fetch; render hides the spinner when the Finished or Failed
     * results arrive.
     */
    override fun onRefresh() {
        dispatchInitialLoad()
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return alertHelper
    }

    /**
     * Links in rendered HTML are dispatched to the store as an OpenUrl action with the system
     * opener.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        val store = getStore()
        val deepLink = DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
        store?.dispatch(AppAction.OpenUrl(deepLink))
    }

    override fun onActionItemClick(item: RowItem.ActionRow) {
        // Action rows lead to sign-in; nothing happens if the path can't be resolved or there is
        // no store.
        val deepLink = DeepLink.fromPath("signin", requireContext())
        when (deepLink) {
            null -> Unit
            else -> {
                val store = getStore()
                when (store) {
                    null -> {
                    }
                    else -> {
                        deepLink.registerCallback(store)
                    }
                }
            }
        }
    }

    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        // Allowing state loss keeps the dismissal from throwing if the fragment state is already
        // saved.
        dialog.dismissAllowingStateLoss()
    }

    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Shows the message in a slide-up dialog with the localized "ok_button" string.
     */
    fun showAlert(
        message: String?
    ) {
        val dialog = SlideUpDialogFragment()
        dialog.withArguments(
            null,
            message,
            getL10nString("ok_button"),
            null
        )
        // Uses the child fragment manager so the dialog belongs to this fragment, under the tag
        // "ALERT".
        dialog.show(childFragmentManager, "ALERT")
    }
}
