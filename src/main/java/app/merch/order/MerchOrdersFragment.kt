/*
 * Lists the user's merch orders from the store state and opens a detail sheet when an item is
 * tapped. onViewCreated subscribes to store events and dispatches a request for the merch order
 * resource. When the store reports that resource as retrieved, refreshOrders rebuilds the whole
 * list from state, and pull-to-refresh dispatches the same request again. The fragment hides every
 * options menu item, takes its title from a localized string, and asks the main activity to update
 * its toolbar whenever the child back stack changes.
 */
package app.merch.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import app.ui.InsetItemDecoration
import util.setTitleText as applyTitle
import util.applyToolbar
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem
import app.action.AppAction
import app.action.Action as AppEvent
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import util.dividerDrawable
import util.appStore
import util.localizedString
import styling.applyRefreshStyle
import styling.applyRefreshColors
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig

class MerchOrdersFragment : Fragment(), DisplayInfoProvider, ToolbarFragment, SwipeRefreshLayout.OnRefreshListener, MerchOrderItemListener, FragmentManager.OnBackStackChangedListener {

    companion object {}

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Held so the listener can be removed in onDestroyView and replaced if the view is rebuilt.
     */
    var subscription: StateStore.StoreSubscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed for onPrepareOptionsMenu to be called, where every item is hidden.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_merch_orders, container, false)
        swipeRefreshLayout = view.findViewById(R.id.merch_orders_swipe_refresh_layout)
        applyRefreshStyle(swipeRefreshLayout)
        applyRefreshColors(swipeRefreshLayout)
        recyclerView = view.findViewById(R.id.merch_orders_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.isNestedScrollingEnabled = false

        val itemDecoration = InsetItemDecoration(view.context)
        view.context.dividerDrawable()?.let { itemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setHasFixedSize(true)
        // Builds the list from whatever orders the state already holds, before any fresh data
        // arrives.
        refreshOrders()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        subscription = appStore()?.subscribe { event, _ ->
            when (event) {
                is AppEvent.RetrievedRemoteResource -> {
                    // Only merch order retrievals rebuild the list; events for other resource
                    // types are ignored.
                    when (event.resourceType) {
                        RemoteResourceType.MERCH_ORDER -> refreshOrders()
                        else -> {}
                    }
                }
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        // Registered here and removed in onDestroyView, so a destroyed view is never notified.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Asks the store to fetch orders. The list updates when the matching
        // RetrievedRemoteResource event comes back through the subscription above.
        appStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
    }

    override fun showDialog(fragment: Fragment, tag: String?) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onItemClick(item: MerchOrderItem, order: MerchOrder) {
        // The sheet receives the whole order through its arguments and is shown on the child
        // fragment manager under the tag "merch_order". The tapped item itself is not passed on.
        with(MerchOrderSheet().withOrder(order)) {
            show(this@MerchOrdersFragment.childFragmentManager, "merch_order")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.forEach {
            it.isVisible = false
        }
    }

    override fun getTitleResId(): Int? = null
    override fun onBackPressed2(): Boolean {
        return super.onBackPressed2()
    }

    override fun setupToolbar(toolbar: Toolbar, toolbarState: ToolbarConfig, inflater: LayoutInflater) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, which hides the items.
        activity?.invalidateOptionsMenu()

        toolbarState.applyTitle(getTitle2())
        applyToolbar(toolbarState, toolbar)
    }

    override fun onRefresh() {
        appStore()?.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.MERCH_ORDER))
    }

    override fun getTitle2(): String? = localizedString("user_account_merch_orders")

    fun refreshOrders() {
        // The list starts with a divider, and each order adds a header, one cell per item, a total
        // and a closing divider. Example: two orders with 3 and 1 items give 1 + 6 + 4 = 11 rows.
        // With no store or no orders, only the first divider is shown.
        val items: MutableList<MerchOrderListItem> = arrayListOf(
                MerchOrderListItem.DividerItem.DIVIDER
        )
        appStore()?.state?.merchOrders?.forEach { order ->
            items.add(MerchOrderListItem.SectionHeaderItem(order))
            items.addAll(order.items.map { MerchOrderListItem.ItemCellItem(it, order) })
            items.add(MerchOrderListItem.TotalPriceItem(order))
            items.add(MerchOrderListItem.DividerItem.DIVIDER)
        }

        recyclerView.adapter = MerchOrderAdapter2(items, this)
        // Clears the refresh spinner because every rebuild ends a refresh.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.subscription?.unsubscribe()
        this.subscription = null
        // Removes the listener added in onViewCreated, so back stack changes no longer reach the
        // activity's toolbar update.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }
}
