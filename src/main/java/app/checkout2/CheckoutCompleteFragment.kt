/*
 * Shows a finished checkout as a list. The checkout is read from the arguments on attach, and once
 * the view exists a RecyclerView adapter is bound to the shared items list. populateItems rebuilds
 * that list in place and runs on view creation and again on every idle event from the store
 * subscription. That subscription is opened in onViewCreated and closed in onDestroyView.
 */
package app.checkout2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.Action
import app.action.AppAction
import app.callbacks2.DateFormatter
import app.checkout.AddressCartCombiner
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import format.PriceFormatter
import app.fragment.FragmentUtils
import app.state.Checkout
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.theme.applyInsets
import com.quarizo.fes.R
import util.ViewUtils

/**
 * Checkout Complete Fragment
 */
class CheckoutCompleteFragment : Fragment(), HtmlTextHost, DisplayInfoProvider {

    /**
     * Renderer for HTML text
     */
    private var htmlRenderer: HtmlRenderer? = null

    /**
     * The checkout object
     */
    var checkout: Checkout? = null

    /**
     * Store subscription that lasts from onViewCreated until onDestroyView releases and clears it.
     */
    var subscription: StateStore.StoreSubscription? = null

    /**
     * Items for the RecyclerView
     */
    var items: ArrayList<CheckoutItem> = ArrayList()

    /**
     * RecyclerView containing checkout info
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Populate this view's list of items
     */
    fun populateItems() {
        // requireContext throws when the fragment is not attached, so this may only run while a
        // context exists, as it does from onViewCreated and from the subscription callback.
        val context = requireContext()

        // Clear items
        items.clear()

        // Add spacer
        items.add(CheckoutItem.SpaceItem.INSTANCE)

        // Add checkout info
        checkout?.let {
            // This item sits at index 1, which is the position onImageLoaded refreshes; with a
            // checkout the list holds seven items (spacer, this item, four cells, spacer, coins
            // cell), without one only three.
            items.add(CheckoutItem.CompleteItem(it))

            // A missing reference number is shown as an empty value rather than dropping the row.
            items.add(CheckoutItem.CellItem(
                ViewUtils.getStringByName(context, "checkout_ref_number"),
                null,
                it.refNumber ?: "",
                true
            ))

            items.add(CheckoutItem.CellItem(
                ViewUtils.getStringByName(context, "checkout_orderable"),
                null,
                it.orderable.name,
                true
            ))

            items.add(CheckoutItem.CellItem(
                ViewUtils.getStringByName(context, "checkout_shop"),
                null,
                it.shop.title,
                true
            ))

            items.add(CheckoutItem.CellItem(
                ViewUtils.getStringByName(context, "checkout_created_at"),
                null,
                DateFormatter.format(it.createdAt),
                false
            ))
        }

        // Add spacer
        items.add(CheckoutItem.SpaceItem.INSTANCE)

        // Add coins info
        items.add(CheckoutItem.CellItem(
            ViewUtils.getStringByName(context, "checkout_my_coins"),
            ViewUtils.getDrawableByName(context, "coin_icon"),
            PriceFormatter.format(FragmentUtils.getStateStore(this)?.state?.primaryUser?.coins ?: 0, context),
            false
        ))

        // Notify adapter
        recyclerView.adapter?.notifyItemRangeChanged(0, items.size)
    }

    override fun getTitleResId(): Int? {
        return null
    }

    /**
     * Returns null when the fragment has no context, otherwise the string named
     * checkout_payment_title.
     */
    override fun getTitle2(): String? {
        // Get context
        val context = context ?: return null

        return ViewUtils.getStringByName(context, "checkout_payment_title")
    }

    /**
     * The checkout is read before any view exists, so populateItems can use it; if the argument is
     * absent, checkout stays null and only the spacers and the coins row are listed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Get checkout
        checkout = arguments?.getParcelable<Checkout>("checkout")
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return htmlRenderer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get context
        val context = view.context

        // Initialize local variables
        htmlRenderer = HtmlRenderer(
            context,
            this
        )

        // Subscribe to store
        subscription?.unsubscribe()
        // Any earlier subscription is released first, so a recreated view never leaves two
        // callbacks registered; if no store is found, subscription stays null and the list is
        // built only once below.
        subscription = FragmentUtils.getStateStore(this)?.subscribe { newAction, _ ->
            // Process action
            when (newAction) {
                Action.IdleEvent.INSTANCE -> {
                    populateItems()
                }
            }
        }

        // Set up recycler view's layout manager
        (LinearLayoutManager(context)).also {
            // Set up recycler view
            val adapter = CheckoutAdapter(items, this)
            // The adapter holds the same items instance that populateItems clears and refills, so
            // later rebuilds need only a notify call.
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = it
            recyclerView.adapter = adapter
            val itemDecoration = InsetItemDecoration(context).apply {
                // setDrawable is called only when a drawable loads.
                AddressCartCombiner.loadDrawable(view, "view.context")?.let {
                    setDrawable(it)
                }
            }
            recyclerView.addItemDecoration(itemDecoration)
        }

        // Populate items
        populateItems()

        // Update toolbar
        (activity as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_checkout_complete,
            container,
            false
        )

        // Get activity
        val activity = activity ?: return rootView

        rootView.applyInsets()

        // Get recycler view
        recyclerView = rootView.findViewById(R.id.checkout_complete_recycler_view)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unsubscribe subscription
        subscription?.unsubscribe()
        // Cleared so a later onViewCreated does not unsubscribe a stale subscription.
        subscription = null
    }

    /**
     * Position 1 holds the complete item when a checkout is present, so a loaded image redraws
     * that row.
     */
    override fun onImageLoaded() {
        // Notify item
        recyclerView.adapter?.notifyItemChanged(1)
    }

    /**
     * Link taps go to the store as an open-URL action using the system opener.
     */
    override fun onLinkClick(widget: TextView, url: Uri) {
        FragmentUtils.getStateStore(this)?.dispatch(AppAction.OpenUrl(
            DeepLink(
                url.toString(),
                DeepLink.Opener.SYSTEM
            )
        ))
    }
}
