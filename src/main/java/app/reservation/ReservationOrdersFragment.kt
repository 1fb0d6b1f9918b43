/*
 * Shows the user's reservation orders in a pull-to-refresh list built from the shared store's
 * state. onCreateView sets up the recycler view and fills it once from the current state.
 * onViewCreated subscribes render to the store and dispatches a fetch of ticket orders. When the
 * store reports that ticket orders arrived, reloadAdapter rebuilds the list and stops the spinner.
 * Tapping an order opens a detail dialog in the child fragment manager, whose back stack changes
 * refresh the activity toolbar.
 */
package app.reservation

import androidx.core.view.forEach
import com.solbevia.fespli.model.ReservationOrder
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import util.loadDrawable
import androidx.appcompat.app.ActionBar

class ReservationOrdersFragment : androidx.fragment.app.Fragment(),
        app.dialog.DisplayInfoProvider, app.dialog.ToolbarFragment,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
        OrderListener, androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    lateinit var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    /**
     * Handle for the store subscription, kept so onDestroyView can cancel it; it is null while no
     * view exists.
     */
    private var orderSubscription: store.StateStore.StoreSubscription? = null

    override fun onCreateOptionsMenu(menu: android.view.Menu,
                                     inflater: android.view.MenuInflater) {
    }

    override fun onCreateView(inflater: android.view.LayoutInflater,
                              container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        // Enabling the options menu makes onPrepareOptionsMenu run, and that method hides every
        // item.
        setHasOptionsMenu(true)

        val swipeRefreshBinding = androidx.databinding.DataBindingUtil.inflate<app.databinding.SwipeRefreshBinding>(
                inflater, R.layout.fragment_reservation_orders, container, false)
        // This is null when no store or state is reachable, and the binding then gets null colors.
        val colors = (FragmentUtils.baseStore(this)?.state?.colors)
        swipeRefreshBinding.colors = colors

        val root = swipeRefreshBinding.root

        swipeRefreshLayout =
                root.findViewById(R.id.reservation_orders_swipe_refresh_layout)
        util.ViewUtils.bindView(swipeRefreshLayout)
        util.ViewUtils.styleRefresh(swipeRefreshLayout)

        recyclerView = root.findViewById(R.id.reservation_orders_recycler_view)
        val context = root.context
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        val itemDecoration =
                app.ui.InsetItemDecoration(
                        context)
        // The divider drawable is set only when loadDrawable returns one.
        context.loadDrawable()?.let {
            itemDecoration.setDrawable(it)
        }

        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setHasFixedSize(true)
        // Fills the list from orders the store already holds, before the fetch in onViewCreated
        // returns.
        reloadAdapter()
        return root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so render is never registered twice for the same
        // fragment.
        orderSubscription?.unsubscribe()
        orderSubscription = FragmentUtils.baseStore(this)?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        // A fetch is sent each time the view is created, and its result reaches the list through
        // render.
        FragmentUtils.baseStore(this)?.dispatch(AppAction.RetrieveRemoteResource(
                RemoteResourceType.TICKET_ORDER))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        orderSubscription?.unsubscribe()
        orderSubscription = null
        // Pairs with the listener added in onViewCreated, so a destroyed view no longer reacts to
        // back stack changes.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onRefresh() {
        FragmentUtils.baseStore(this)?.dispatch(AppAction.RetrieveRemoteResource(
                RemoteResourceType.TICKET_ORDER))
    }

    override fun getTitleResId(): Int? = null

    override fun getTitle2(): String =
            FragmentUtils.getLocalizedString(this, "user_account_ticket_orders")

    override fun onOrderSelected(order: ReservationOrder) {
        val fragment = ReservationOrderDetailFragment()
        fragment.withReservationOrder(order)
        fragment.show(childFragmentManager, "reservation_order_detail")
    }

    fun reloadAdapter() {
        // The list starts with one spacer, and each order with a null ticketId adds four rows:
        // header, cell, total and spacer. Two such orders give 1 + 8 = 9 items. With no store or
        // no orders, the list holds only the leading spacer.
        val adapterList = arrayListOf<OrderListItem>(OrderListItem.SpacerItem.INSTANCE)
        FragmentUtils.baseStore(this)?.state?.reservationOrders?.let {
            it.filter { it.ticketId == null }.forEach {
                adapterList.add(OrderListItem.SectionHeaderItem(it))
                adapterList.add(OrderListItem.CellItem(it))
                adapterList.add(OrderListItem.TotalPriceItem(it))
                adapterList.add(OrderListItem.SpacerItem.INSTANCE)
            }
        }
        // A new adapter replaces the old one on every reload instead of updating it in place.
        recyclerView.adapter = OrderListAdapter(adapterList, this)
        // Clears the spinner whether the reload came from a swipe or from any other ticket-order
        // retrieval.
        swipeRefreshLayout.isRefreshing = false
    }

    // Rebuilds the list once ticket orders have been fetched.
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                // Any other resource type leaves the list as it is.
                when (event.resourceType) {
                    RemoteResourceType.TICKET_ORDER -> reloadAdapter()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar, config: ActionBar,
                              inflater: android.view.LayoutInflater) {
        activity?.invalidateOptionsMenu()
        util.ViewUtils.setTitle(config, getTitle2())
        util.ViewUtils.setToolbar(config, toolbar)
    }

    override fun onBackPressed2(): Boolean =
            app.dialog.ToolbarFragment.BackStackHelper.popChildBackStack(this)

    override fun onBackStackChanged() {
        val context = context
        // The toolbar is updated only when the fragment is hosted in MainActivity.
        if (context is app.dialog.MainActivity) {
            context.updateToolbarForFragment(null)
        }
    }

    override fun showDialog(fragment: androidx.fragment.app.Fragment, tag: String) {
    }

    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        // Hides every menu item, so the toolbar shows no actions on this screen.
        menu.forEach { it.isVisible = false }
    }
}
