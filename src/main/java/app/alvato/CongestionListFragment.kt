/*
 * Builds the congestion list from the store's state and rebuilds it whenever the store reports
 * AlvatoLoaded. Views are found in onCreateView. onViewCreated subscribes to the store, sets the
 * adapter and starts a fetch. A fetched result reaches the list only through that subscription,
 * which is dropped in onDestroyView. The fragment itself acts as the click, refresh and
 * display-info listener.
 */
package app.alvato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.Action as AppEvent
import app.action.AppAction
import app.action.AppState
import app.dialog.DisplayInfoProvider
import app.state.DeepLink
import app.ui.InsetItemDecoration
import com.quarizo.fes.R
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.CongestionStatus
import com.solbevia.fespli.service.AlvatoUpdater
import store.StateStore
import util.getDrawableCompat
import util.getResource
import util.remoteString
import util.store

/**
 * The congestion ("alvato") list opened from home: a legend of the statuses, then every place
 * with its current congestion from AppState.alvato. Pull to refresh asks the updater again; a tap
 * opens the place's url.
 */
class CongestionListFragment : Fragment(), CongestionClickListener, SwipeRefreshLayout.OnRefreshListener,
        DisplayInfoProvider {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var subscription: StateStore.StoreSubscription? = null

    /**
     * The adapter is given this same list instance, so updateItems changes it in place and then
     * tells the adapter.
     */
    internal val items = ArrayList<CongestionListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_alvato, container, false)
        // If colorPrimary does not resolve, 0 is used for all three spinner colours.
        val color = v.context.getResource("colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.alvato_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.alvato_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is released first, so a recreated view does not get two render
        // callbacks.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // This first call runs before an adapter is set, so its notifyDataSetChanged is skipped.
        // The filled list is then handed to the adapter created below.
        updateItems()
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        view.context.getDrawableCompat(R.drawable.divider)?.let {
            val divider = InsetItemDecoration(view.context)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        recyclerView.adapter = CongestionAdapter(items, this)
        onRefresh()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Other events are ignored. The list is rebuilt only after congestion data has loaded.
        if (event is AppEvent.AlvatoLoaded) {
            updateItems()
        }
    }

    fun updateItems() {
        val congestions = store?.state?.alvato ?: emptyList()
        items.clear()
        // The status legend is always the first row. With a null store or no data, it is the only
        // row.
        items += CongestionListItem.StatusesItem(CongestionStatus.values().toList())
        for (congestion in congestions) {
            items += CongestionListItem.CongestionItem(congestion)
        }
        recyclerView.adapter?.notifyDataSetChanged()
        // Stops the pull-to-refresh spinner once the rows reflect the latest state.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a later AlvatoLoaded would call updateItems on the views of a destroyed
        // view hierarchy.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onCongestionClick(congestion: Congestion) {
        // A congestion without a url ignores the tap.
        val url = congestion.url ?: return
        store?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.SYSTEM)))
    }

    override fun onRefresh() {
        AlvatoUpdater.requestFetch(true)
    }

    /**
     * There is no title resource. The title text comes from getTitle2 instead.
     */
    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle2(): String? {
        return remoteString("notice_board_alvato")
    }
}
