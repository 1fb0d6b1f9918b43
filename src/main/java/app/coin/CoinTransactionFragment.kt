/*
 * Shows a pull-to-refresh list of coin transactions, one CoinTransaction per entry of the API's
 * transactions response, with a message when there are none. Views are bound in onCreateView.
 * onViewCreated attaches TransactionAdapter to the shared items list, registers a state-store
 * listener and starts the first fetch. Each fetch result or error stops the spinner and calls
 * updateEmptyState, which rebinds the list and shows the message only when items is empty.
 * onDestroyView releases the listener and the fetch observer.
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
import unnamed.CoinTransaction
import util.ViewUtils
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

open class CoinTransactionFragment
    : Fragment(), HtmlTextHost, SwipeRefreshLayout.OnRefreshListener {

    lateinit var recyclerView: RecyclerView

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var messageContainer: LinearLayout

    lateinit var messageTextView: TextView

    lateinit var messageDetailTextView: TextView

    // Passed to TransactionAdapter as the same instance, so fetches clear and refill it rather
    // than replace it.
    var items: ArrayList<CoinTransaction> = arrayListOf()

    // subscription holds the latest fetch observer and disposable holds the store listener;
    // onDestroyView clears both.
    var subscription: LambdaObserver<*>? = null
    var disposable: StoreSubscription? = null

    fun subscribeToState() {
        // Returns without fetching when no store, AppState or api is found.
        val api = (FragmentUtils.findStateStore(this)?.state as AppState?)?.api ?: return
        // Only the newest fetch may write to items, so an earlier fetch that is still running is
        // disposed first.
        subscription?.let { ViewUtils.dispose(it) }
        val source = ObservableUtils.applySchedulers(api.coinAPI.fetchTransactions().map { res -> res.data.map { CoinTransaction(it) } })
        // Success replaces the whole list. The error handler keeps the old rows but still
        // re-renders, so the empty message matches whatever items holds.
        val observer = LambdaObserver<List<CoinTransaction>>({ transactions ->
            this.items.clear()
            this.items.addAll(transactions)
            swipeRefreshLayout.isRefreshing = false
            updateEmptyState()
        }, {
            swipeRefreshLayout.isRefreshing = false
            updateEmptyState()
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        source.subscribe(observer)
        subscription = observer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable?.unsubscribe()
        // Replacing any earlier listener avoids double updates after the view is recreated; an
        // IdleEvent triggers a re-render.
        disposable = FragmentUtils.findStateStore(this)?.subscribe { event, _ ->
            if (event == AppEvent.IdleEvent.INSTANCE) {
                updateEmptyState()
            }
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = TransactionAdapter(items)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val itemDecoration = InsetItemDecoration(view.context).apply {
            ContextCompat.getDrawable(view.context, R.drawable.divider)?.let { setDrawable(it) }
        }
        recyclerView.addItemDecoration(itemDecoration)
        // Runs after the adapter is attached, because result handling notifies it through
        // recyclerView.adapter.
        subscribeToState()
        updateEmptyState()
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    fun updateEmptyState() {
        val ctx = requireContext()
        // The whole list is rebound so inserts and removals are reflected.
        recyclerView.adapter?.notifyDataSetChanged()
        ViewUtils.bindText(messageTextView, ViewUtils.getLocalizedString(ctx, "coin_transaction_empty_message"))
        showLinkText(messageDetailTextView, ViewUtils.getLocalizedString(ctx, "coin_transaction_empty_message_detail"))
        // For example, 0 transactions show the message and 5 hide it.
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
        val view = inflater.inflate(R.layout.fragment_coin_transaction, container, false)
        if (activity == null) {
            return view
        }
        recyclerView = view.findViewById(R.id.coin_transaction_recycler_view)
        setupRecyclerView(recyclerView)
        swipeRefreshLayout = view.findViewById(R.id.coin_transaction_swipe_refresh_layout)
        setupSwipeRefresh(swipeRefreshLayout)
        messageContainer = view.findViewById(R.id.coin_transaction_empty_message_container)
        messageTextView = view.findViewById(R.id.coin_transaction_empty_message)
        messageDetailTextView = view.findViewById(R.id.coin_transaction_empty_message_detail)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.unsubscribe()
        disposable = null
        subscription?.let { ViewUtils.dispose(it) }
        // With both fields null, a recreated view starts with fresh subscriptions.
        subscription = null
    }

    companion object
}
