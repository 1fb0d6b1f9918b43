/*
 * Shows ticket orders from the store state as a flat, sectioned list, with pull-to-refresh.
 * onCreateView sets up the views and fills the list from whatever state is already cached.
 * onViewCreated subscribes render to the store and asks for a ticket-order retrieval. A
 * TICKET_ORDER retrieval event then makes render call rebuildList again. The subscription and
 * back-stack listener are removed in onDestroyView.
 */
package ticketorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.applyToolbar
import util.setTitleText
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderable
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import com.quarizo.fes.R.id as ViewIds
import util.getString
import util.store
import util.dividerDrawable
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import store.StateStore
import styling.applyRefreshColors
import styling.applyRefreshStyle
import util.themeColor
import app.ui.InsetItemDecoration

class TicketOrdersFragment : Fragment(), DisplayInfoProvider, DialogShower, ToolbarFragment, SwipeRefreshLayout.OnRefreshListener, OrderListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Set in onCreateView; rebuildList uses both views, so it must not run before then.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Kept so the subscription can be removed, which stops render from running for a view that no
     * longer exists.
     */
    private var subscription: StateStore.StoreSubscription? = null

    override fun onOrderClicked(order: TicketOrder) {
        // The detail dialog reads the order from its arguments under the key "order", so the key
        // must match there.
        val df = TicketOrderDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("order", order)
            }
        }
        // It is shown on the child manager, whose back-stack changes reach onBackStackChanged.
        df.show(childFragmentManager, "ticket_order_detail")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // NO OP
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.fragment_ticket_orders, container, false)

        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(ViewIds.ticket_orders_swipe_refresh_layout).apply {
            applyRefreshStyle(this)
            applyRefreshColors(this)
            // Uses color 0 if the theme has no such attribute.
            setBackgroundColor(root.context.themeColor("groupedBackground") ?: 0)
        }

        recyclerView = root.findViewById(ViewIds.ticket_orders_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(InsetItemDecoration(root.context).apply {
            root.context.dividerDrawable()?.let { setDrawable(it) }
        })

        recyclerView.setHasFixedSize(true)

        // Fills the list from cached state right away; with no store, the list is just one
        // divider.
        rebuildList()

        return root
    }

    fun rebuildList() {
        // Each order adds a header, a cell, one row per distinct orderable, a total and a divider.
        // E.g. items A(priority 1), B(priority 5), A give rows B ×1, then A ×2 with the prices of
        // both A items summed.
        val orders = mutableListOf<ListItem>(ListItem.DividerItem.INSTANCE)
        store()?.state?.ticketOrders?.let {
            for (order in it) {
                orders.add(ListItem.SectionHeaderItem(order))
                orders.add(ListItem.CellItem(order))

                // order内のorderable一覧を作る。priorityが高い順番のリストを作る

                // 1. まず重複したorderableも含めてorderableのリストを作る
                val orderables = order.items.map { it.orderable }
                // 2. idで重複排除
                val distinctedOrderables: MutableList<TicketOrderable> = mutableListOf()
                val listedIds = mutableSetOf<Int>()
                orderables.forEach {
                    // Set.add returns false for an id already seen, so only the first occurrence
                    // of each id is kept.
                    if (listedIds.add(it.id)) {
                        distinctedOrderables.add(it)
                    }
                }
                // 3. priorityが高い順番でソート
                val sortedOrderables = distinctedOrderables.sortedWith(OrderableComparator())

                // orderableごとの行をつくる
                sortedOrderables.forEach { orderable ->
                    val itemsForOrderable = order.items.filter { it.orderable.id == orderable.id }
                    if (itemsForOrderable.isNotEmpty()) {
                        // Row holds the orderable, how many items use it, and their summed price.
                        orders.add(ListItem.OrderableItem(orderable, itemsForOrderable.size, itemsForOrderable.sumBy { it.price }))
                    }
                }

                orders.add(ListItem.TotalPriceItem(order))
                orders.add(ListItem.DividerItem.INSTANCE)
            }
        }
        // A new adapter is made on every rebuild, with this fragment as the click listener.
        recyclerView.adapter = OrderListAdapter(orders, this)
        // Clears the spinner after the initial load and after a pull-to-refresh.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only TICKET_ORDER retrievals rebuild the list; the passed state is unused because
     * rebuildList reads the store again.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrievedRemoteResource -> {
                when (event.resourceType) {
                    RemoteResourceType.TICKET_ORDER -> {
                        rebuildList()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle() = getString("user_account_ticket_orders")

    override fun showDialog(f: Fragment?, tag: String?) {
        // NO OP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so render is never registered twice.
        subscription?.unsubscribe()
        subscription = store()?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)

        // The result comes back through render, which rebuilds the list.
        store()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    override fun onRefresh() {
        // The spinner stays on until the retrieval event leads to rebuildList.
        store()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.TICKET_ORDER))
    }

    /**
     * The detail dialog changes the child back stack, so the activity redraws the toolbar.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).map { menu.getItem(it) }.forEach { it.isVisible = false }
    }

    override fun setupToolbar(toolbar: Toolbar?, s: ActionBar?, inflater: LayoutInflater?) {
        // Invalidating the menu runs onPrepareOptionsMenu again, which hides the items.
        activity?.invalidateOptionsMenu()
        s.setTitleText(getTitle())
        applyToolbar(s, toolbar)
    }
}
