/*
 * Shows a pull-to-refresh list of coins from the coin API's expirations request, each paired with
 * its included order, plus a message when the list is empty. onCreateView binds the views.
 * onViewCreated attaches the adapter to the shared items list, listens to the state store and
 * starts the first fetch. Each successful fetch refills items in place and calls updateEmptyState,
 * which rebinds the list and toggles the message. A pull-to-refresh reruns the fetch, and
 * onDestroyView releases both the store listener and the fetch observer.
 */
package app.coin

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.Action as AppEvent
import app.action.AppState
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import reactive.ObservableUtils
import com.quarizo.fes.R
import store.StateStore.StoreSubscription
import format.PriceFormatter
import theme.setupRecyclerView
import theme.setupSwipeRefresh
import app.fragment.FragmentUtils
import unnamed.Coin
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinAttributes
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinRelathionships
import com.solbevia.fespli.model.CoinOrder
import com.solbevia.fespli.model.CoinOrderable
import util.ViewUtils
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

open class CoinExpirationFragment
    : Fragment(), HtmlTextHost, SwipeRefreshLayout.OnRefreshListener {

    lateinit var recyclerView: RecyclerView

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var messageContainer: LinearLayout

    lateinit var messageTextView: TextView

    lateinit var messageDetailTextView: TextView

    // The same list instance is handed to ExpirationAdapter, so it is only cleared and refilled,
    // never reassigned; a new list would leave the adapter showing the old rows.
    var items: ArrayList<Coin> = arrayListOf()

    // Observer of the latest expirations fetch, kept so that a new fetch or onDestroyView can
    // dispose it.
    var subscription: LambdaObserver<*>? = null

    // Store listener registered in onViewCreated and released in onDestroyView.
    var disposable: StoreSubscription? = null

    fun subscribeToState() {
        // With no store, AppState or api there is nothing to fetch, so it returns before touching
        // the current observer.
        val api = (FragmentUtils.findStateStore(this)?.state as AppState?)?.api ?: return
        // Disposing the previous observer lets only the newest fetch rewrite items, for example
        // when a pull-to-refresh comes while the first load is still running.
        subscription?.let { ViewUtils.dispose(it) }
        val source = ObservableUtils.applySchedulers(api.coinAPI.fetchExpirations().map { coinsOf(it) })
        // On success the whole list is replaced; on error the old rows stay and only the spinner
        // stops. The last two arguments ignore completion and subscription.
        val observer = LambdaObserver<List<Coin>>({ result ->
            this.items.clear()
            this.items.addAll(result)
            updateEmptyState()
            swipeRefreshLayout.isRefreshing = false
        }, { swipeRefreshLayout.isRefreshing = false }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        source.subscribe(observer)
        subscription = observer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable?.unsubscribe()
        // Unsubscribing first keeps one listener per view, and each IdleEvent from the store
        // re-renders the list and message.
        disposable = FragmentUtils.findStateStore(this)?.subscribe { event, _ ->
            if (event == AppEvent.IdleEvent.INSTANCE) {
                updateEmptyState()
            }
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = ExpirationAdapter(items)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val itemDecoration = InsetItemDecoration(view.context).apply {
            ContextCompat.getDrawable(view.context, R.drawable.divider)?.let { setDrawable(it) }
        }
        recyclerView.addItemDecoration(itemDecoration)
        // The adapter is attached before the fetch starts because the result handler notifies it
        // through recyclerView.adapter.
        subscribeToState()
        updateEmptyState()
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    fun updateEmptyState() {
        val ctx = requireContext()
        // Rebinds the whole list, so rows added or removed since the last update are picked up.
        recyclerView.adapter?.notifyDataSetChanged()
        ViewUtils.bindText(messageTextView, ViewUtils.getLocalizedString(ctx, "coin_expiration_empty_message"))
        showLinkText(messageDetailTextView, ViewUtils.getLocalizedString(ctx, "coin_expiration_empty_message_detail"))
        // The message shows only for an empty list: 0 items gives VISIBLE, 3 gives GONE.
        messageContainer.visibility = when {
            items.isNotEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun onRefresh() {
        subscribeToState()
    }

    override fun onImageLoaded() {
        // Re-render on the main thread
        Handler(requireContext().mainLooper).post { updateEmptyState() }
    }

    override fun getHtmlRenderer(): HtmlRenderer? = null

    override fun onLinkClick(widget: TextView, uri: Uri) {
        PriceFormatter.openUri(this, uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coin_expiration, container, false)
        if (activity == null) {
            return view
        }
        recyclerView = view.findViewById(R.id.coin_expiration_recycler_view)
        setupRecyclerView(recyclerView)
        swipeRefreshLayout = view.findViewById(R.id.coin_expiration_swipe_refresh_layout)
        setupSwipeRefresh(swipeRefreshLayout)
        messageContainer = view.findViewById(R.id.coin_expiration_empty_message_container)
        messageTextView = view.findViewById(R.id.coin_expiration_empty_message)
        messageDetailTextView = view.findViewById(R.id.coin_expiration_empty_message_detail)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.unsubscribe()
        disposable = null
        // Nulling both fields lets the next onViewCreated start with fresh subscriptions.
        subscription?.let { ViewUtils.dispose(it) }
        subscription = null
    }

    /** The answer's coins, each with the included order its relationship names (null when none matches). */
    private fun coinsOf(res: APIResource<List<APIResourceData<CoinAttributes, CoinRelathionships>>, List<CoinOrderIncludedData>, APIResourceMeta>): List<Coin> {
        // A missing included section yields no orders, so every coin gets a null order.
        val included = res.included ?: emptyList()
        val orderables = CoinOrderable.fromIncluded(included)
        // Orders whose orderable id is missing, not numeric, or matches no orderable are dropped
        // by mapNotNull.
        val orders = included.filterIsInstance<CoinOrderData>().mapNotNull { data ->
            val orderableId = data.relationships.orderable?.data?.id?.toIntOrNull()
            orderables.firstOrNull { it.id == orderableId }?.let { CoinOrder(data, it) }
        }
        // The output keeps the length and order of res.data. Lookups are linear and take the first
        // match, so a coin whose order id is "7" pairs with the first order whose id is 7.
        return res.data.map { coin ->
            val orderId = coin.relationships?.order?.data?.id?.toIntOrNull()
            Coin(coin, orders.firstOrNull { it.id == orderId })
        }
    }

    companion object
}
