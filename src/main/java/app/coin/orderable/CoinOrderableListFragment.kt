/*
 * Shows the coins that can be ordered, below a header with the user's coin count and the category
 * description, and opens a payment screen when a row is clicked. onCreateView looks up the
 * recycler view, and onViewCreated then subscribes to the app store and starts a request for the
 * orderables. The request result and each idle event from the store both rebuild the shared items
 * list that the adapter reads. The store subscription and the request are released in
 * onDestroyView and set up again on the next onViewCreated.
 */
package app.coin.orderable

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout3.CoinOrderPaymentFragment2
import app.dialog.DisplayInfoProvider
import app.dialog.NavigationDialogFragment
import app.dialog.ToolbarFragment
import app.state.DeepLink
import app.dialog.FespliStore as Store
import store.StateStore.StoreSubscription
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.dividerDrawable
import util.applySchedulers
import util.getLocaleString
import util.getStore
import util.makeVisible
import util.setTitle
import util.setToolbar
import util.showChildContainer
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.CoinOrderableCategory
import com.solbevia.fespli.model.CoinOrderableResponse
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import androidx.appcompat.app.ActionBar

open class CoinOrderableListFragment : Fragment(),
    ToolbarFragment, DisplayInfoProvider,
    OrderableClickListener,
    HtmlTextHost {

    /**
     * Observer of the current orderables request; it is disposed before a new request starts and
     * when the view is destroyed.
     */
    private var disposable: LambdaObserver<CoinOrderableResponse>? = null
    private lateinit var recyclerView: RecyclerView
    private var subscription: StoreSubscription? = null
    private var presenter: HtmlRenderer? = null
    var category: CoinOrderableCategory? = null
    private var orderables: List<CoinOrderable> = emptyList()
    /**
     * Handed to CoinOrderableAdapter by reference, so it is changed in place and the adapter is
     * notified, never replaced.
     */
    val items = ArrayList<OrderableItem>()

    override fun onOrderableClick(orderable: CoinOrderable) {
        // The clicked orderable reaches the payment fragment as a parcelable argument under
        // coin_orderable; showDialog picks where it appears.
        val fragment = CoinOrderPaymentFragment2()
        val bundle = Bundle()
        bundle.putParcelable("coin_orderable", orderable)
        fragment.arguments = bundle
        showDialog(fragment, "coin_order_payment")
    }

    fun updateItems() {
        // With no store state nothing is rebuilt and the adapter is not notified.
        val state = getStore()?.state as AppState?
            ?: return
        // A null coin quantity is shown as 0.
        val orderableCount = state.primaryUser.coinQuantity ?: 0
        items.clear()
        // The header always sits at index 0, so rows start at index 1; three orderables give four
        // items.
        items.add(OrderableItem.HeaderItem(orderableCount, category?.description))
        items.addAll(orderables.map { OrderableItem.CellItem(it) })
        // The row count may change between calls, so the whole list is refreshed.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Other events leave the list as it is.
        if (event == AppEvent.IdleEvent.INSTANCE) {
            updateItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = HtmlRenderer(view.context, this)

        // Drops any earlier subscription so that render is not registered twice when the view is
        // recreated.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)

        val contentLayoutManager = LinearLayoutManager(view.context)
        val contentAdapter = CoinOrderableAdapter(items, this, this)
        recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = contentLayoutManager
            adapter = contentAdapter
        }
        recyclerView.addItemDecoration(InsetItemDecoration(view.context).apply {
            view.context.dividerDrawable()?.also {
                setDrawable(it)
            }
        })

        // With no api, no request is made and the list is built from the orderables already held,
        // which are empty at first.
        val api = (getStore()?.state as AppState?)?.api
        if (api != null) {
            // Disposes an earlier request that may still be running, so its result cannot
            // overwrite the new one.
            disposable?.let { it.dispose() }
            val request = applySchedulers(api.coinOrderAPI.getCoinOrderables().map { CoinOrderableResponse(it) })
            // The error handler does nothing, so a failed request leaves the current list in
            // place.
            val observer = LambdaObserver<CoinOrderableResponse>(
                { response ->
                    category = response.data.category
                    orderables = response.data.coinOrderables
                    updateItems()
                },
                { },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            request.subscribe(observer)
            disposable = observer
        }
        // Builds the header at once, before the request answers.
        updateItems()
    }

    override fun getTitle2() = context?.getLocaleString("coin_order_title")

    override fun getTitleResId(): Int? = null

    override fun getHtmlRenderer() = presenter

    /**
     * Hands the fragment to the hosting dialog if there is one, otherwise shows it in this
     * fragment's own container.
     */
    override fun showDialog(fragment: Fragment, tag: String?) {
        (parentFragment as? NavigationDialogFragment)
            ?.showDialog(fragment, tag)
            ?: showChildContainer(
                R.id.coin_orderable_container,
                fragment,
                tag
            )
    }

    override fun onImageLoaded() {
        // Only position 0, the header, is redrawn after an image loads.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        getStore()?.also { store: Store ->
            store.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_coin_orderable_list, container, false)
        // With no activity the root view is returned without looking up the list.
        if (activity == null) {
            return rootView
        }
        recyclerView = rootView.findViewById(R.id.coin_orderable_recycler_view)
        recyclerView.makeVisible()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Store updates and request results would otherwise keep reaching a fragment whose view is
        // gone.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
    }

    override fun setupToolbar(
        toolbar: Toolbar,
        toolbarConfig: ActionBar,
        inflater: LayoutInflater,
    ) {
        activity?.invalidateOptionsMenu()
        // If a child in coin_orderable_container provides display info, its title is used instead
        // of this list's own.
        val displayInfo: DisplayInfoProvider? = childFragmentManager.findFragmentById(R.id.coin_orderable_container) as? DisplayInfoProvider
        toolbarConfig.setTitle(if (displayInfo != null) displayInfo.getTitle2() else getTitle2())
        toolbarConfig.setToolbar(toolbar)
    }

    companion object
}
