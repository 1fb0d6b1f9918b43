/*
 * Shows a payment summary for one shop orderable, whose id comes from the fragment arguments, and
 * lets the user spend coins to check it out. onAttach reads the id. onViewCreated wires the list,
 * the button and the store subscription, then starts the orderable fetch. reloadItems rebuilds the
 * shared items list that the adapter reads, both after the fetch and on every idle store event. A
 * button click compares the user's coins with the orderable's price, asks for confirmation when a
 * confirmation text exists, posts the checkout, and on success lowers the stored balance and shows
 * the receipt fragment. The subscriptions made in onViewCreated are released in onDestroyView.
 */
package app.checkout2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CheckoutAttributes
import com.solbevia.fespli.api.CheckoutRelathionships
import com.solbevia.fespli.api.CreateCheckoutParams
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderableData
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrderable
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.analytics.events.ButtonStylesKt
import app.analytics.events.DialogHost
import app.adapter.ColorBindingAdapters
import app.backgrounds.BindingInflater
import app.checkout.AddressCartCombiner
import app.dialog.DisplayInfoProvider
import app.dialog.DialogShower as FragmentHost
import app.dialog.ToolbarFragment
import format.PriceFormatter as CoinFormatter
import app.rx.RxExtensions
import app.state.Checkout
import app.state.DeepLink
import store.StateStore
import app.theme.ThemeUtils
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.playlistmaker.PlaylistMakerDialogFragment
import app.fragment.FragmentUtils
import util.ViewUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import androidx.appcompat.app.ActionBar

class CheckoutPaymentFragment2 : Fragment(), ToolbarFragment, DisplayInfoProvider, HtmlTextHost, View.OnClickListener, DialogHost {
    /**
     * Backing field for alertDialog. showCoinNotEnoughAlert and both createCheckout callbacks
     * dismiss whatever it holds before continuing.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays null when the fragment has no arguments, and then no fetch or checkout happens. When
     * arguments exist but the key is missing, Bundle.getInt returns 0.
     */
    var orderableId: Int? = null
    /**
     * Holds the observer of the orderable fetch so that it can be disposed when the view is
     * rebuilt and in onDestroyView.
     */
    var subscription: LambdaObserver<*>? = null
    lateinit var recyclerView: RecyclerView
    lateinit var messageTextView: TextView
    lateinit var actionButton: MaterialButton
    /**
     * orderable and shop are null until the fetch delivers them, and reloadItems shows
     * placeholders until then.
     */
    var orderable: ShopOrderable? = null
    var shop: Shop? = null
    var renderSubscription: StateStore.StoreSubscription? = null
    /**
     * This instance is handed to CheckoutAdapter in onViewCreated, and reloadItems clears and
     * refills the same list instead of assigning a new one.
     */
    var items = java.util.ArrayList<CheckoutItem>()
    var presenter: HtmlRenderer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here, before any view exists, so that onViewCreated and createCheckout can use the
        // id.
        this.orderableId = this.arguments?.getInt("orderable_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_checkout_payment, container, false)
        val activity: FragmentActivity? = this.getActivity()
        // With no activity, the bare layout is returned and insets, view lookups and button
        // styling are skipped.
        if (activity == null) return view

        ThemeUtils.applyInsets(view)

        this.recyclerView = view.findViewById(
            R.id.checkout_payment_recycler_view
        )

        this.messageTextView = view.findViewById<TextView>(
            R.id.checkout_payment_message
        )
        ColorBindingAdapters.bindTextColor(this.messageTextView, ThemeUtils.colorFor(Colors.Companion, view.context))
        this.actionButton = view.findViewById<MaterialButton>(
            R.id.checkout_payment_action_button
        )
        ButtonStylesKt.applyPrimaryStyle(this.actionButton)
        // Makes the framework call onCreateOptionsMenu and onPrepareOptionsMenu for this fragment.
        this.setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        this.presenter = HtmlRenderer(context, this)


        // Drops any earlier store subscription so that render is not registered twice when the
        // view is created again.
        val previous = this.renderSubscription
        if (previous != null) {
            previous.unsubscribe()
        }

        // When the fragment has no store, nothing is subscribed and rows reload only after the
        // fetch.
        this.renderSubscription = FragmentUtils.stateStore(this)?.subscribe(::render)

        this.actionButton.setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(view.context)
        val adapter = CheckoutAdapter(this.items, this)

        recyclerView.setHasFixedSize(false)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(adapter)
        val insetItemDecoration = InsetItemDecoration(view.context)
        val loadDrawable = AddressCartCombiner.loadDrawable(view, "view.context")
        // The decoration gets a drawable only when loadDrawable returns one; otherwise it keeps
        // its own default.
        if (loadDrawable != null) {
            insetItemDecoration.setDrawable(loadDrawable)
        }
        this.recyclerView.addItemDecoration(insetItemDecoration)

        val api = FragmentUtils.stateStore(this)?.state?.api
        // The fetch runs only when both a store and its api exist. Any earlier fetch observer is
        // disposed first, so only one result updates the fields.
        if (api != null) {
            val previousSubscription = this.subscription
            if (previousSubscription != null) {
                ViewUtils.dispose(previousSubscription)
            }
            val id = this.orderableId
            if (id != null) {
                val observable = RxExtensions.observeOnMain(api.shopAPI.orderableById(id))
                // On success, the rows are rebuilt from the fetched orderable and the first
                // included shop. The error consumer does nothing, so a failed fetch leaves the
                // placeholder rows in place.
                val observer = LambdaObserver<APIResource<ShopOrderableData, List<ShopData>, MerchMeta>>(
                    { result ->
                        orderable = ShopOrderable(result.data)
                        // A null or empty included list leaves shop null, and the shop row then
                        // has no value.
                        shop = result.included?.firstOrNull()?.let { Shop(it) }
                        reloadItems()
                    },
                    { },
                    Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
                observable.subscribe(observer)
                this.subscription = observer
            }
        }
        // Shows the placeholder rows at once, before the asynchronous fetch returns.
        this.reloadItems()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only the idle event triggers a rebuild. Other events and the state argument are ignored.
        if (event == AppEvent.IdleEvent.INSTANCE) {
            this.reloadItems()
        }
    }

    override var alertDialog: AlertDialog? get() {
        return this.dialog
    }

        set(dialog) {
        this.dialog = dialog
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return this.presenter
    }

    override fun confirm(context: Context, title: String?, body: String?, isOk: String?, isCancel: String?, cancelable: Boolean): Observable<Boolean> {
        return super.confirm(context, title, body, isOk, isCancel, cancelable)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        val store = FragmentUtils.stateStore(this)
        if (store != null) {
            // Links in the rendered message are not opened here. They are dispatched to the store
            // as a deep link with the system opener.
            store.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
        }
    }

    override fun renderLinkText(text: TextView, html: String?) {
        super.renderLinkText(text, html)
    }

    override fun showDialog(fragment: Fragment, tag: String?) {
        val parentFragment = this.getParentFragment()
        // A parent that implements the dialog host receives the fragment. Otherwise the fragment
        // is placed into this fragment's own checkout_payment_container.
        if (parentFragment is FragmentHost) {
            parentFragment.showDialog(fragment, tag)
        } else {
            val checkoutPaymentContainer: Int = R.id.checkout_payment_container

            FragmentUtils.showFragment(this, checkoutPaymentContainer, fragment, tag)

        }
    }

    /**
     * Returns no resource id, because the title comes from getTitle2 as a localized string.
     */
    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle2(): String? {
        val context: Context? = this.getContext()
        // Returns null while the fragment is detached from a context.
        return if (context == null) null else ViewUtils.localizedString(
            context,
            "checkout_payment_title"
        )
    }

    override fun setupToolbar(toolbar: Toolbar, callbackToolbarConfig: ActionBar, inflater: LayoutInflater) {
        val activity: FragmentActivity? = this.getActivity()
        if (activity != null) {
            activity.invalidateOptionsMenu()
        }

        var title: String? = null

        val childFragment = this.childFragmentManager.findFragmentById(R.id.checkout_payment_container)

        // When a child fragment in the container supplies display info, such as the receipt, the
        // up arrow is hidden and the child's title is used. Otherwise the toolbar gets the
        // standard setup and this fragment's title.
        if (
            childFragment != null &&
            childFragment is DisplayInfoProvider
        ) {
            callbackToolbarConfig.setDisplayHomeAsUpEnabled(false)
            title = childFragment.getTitle2()
        } else {
            ViewUtils.configureToolbar(callbackToolbarConfig, toolbar)
            title = this.getTitle2()
        }

        ViewUtils.setToolbarTitle(callbackToolbarConfig, title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkout_payment, menu)
    }

    override fun onBackPressed2(): Boolean {
        // True only while this fragment's child back stack holds at least one entry.
        return this.childFragmentManager.backStackEntryCount > 0
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints every item, then shows menu_complete only when the child back stack is not empty.
        var index = 0
        while (true) {
            val size = menu.size()
            if (index >= size) {
                break
            }
            val item = menu.getItem(index)
            val context: Context = this.requireContext()
            BindingInflater.tintMenuItem(item, context, "navigationBarTint")
            index++
        }
        val findItem = menu.findItem(R.id.menu_complete)
        val backStackEntryCount = this.childFragmentManager.backStackEntryCount
        findItem.setVisible(backStackEntryCount > 0)
    }

    override fun showLinkText(view: TextView, text: String?) {
        super.showLinkText(view, text)
    }

    override fun onImageLoaded() {
        val adapter = recyclerView.adapter
        adapter?.notifyItemChanged(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Inside a PlaylistMakerDialogFragment the whole dialog closes. Otherwise the parent
        // manager's back stack is popped. The event is always reported as handled.
        val parent = this.getParentFragment()
        if (parent is PlaylistMakerDialogFragment) {
            parent.dismiss()
        } else {
            this.getParentFragmentManager().popBackStack()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases both subscriptions and clears the fields, so the next onViewCreated finds
        // nothing left to release.
        val renderSubscription = this.renderSubscription
        if (renderSubscription != null) {
            renderSubscription.unsubscribe()
        }
        this.subscription?.let { ViewUtils.dispose(it) }
        this.subscription = null
        this.renderSubscription = null
    }

    override fun onClick(view: View) {
        val context: Context = this.requireContext()
        // Too few coins takes priority: the coin alert appears and neither confirmation nor
        // checkout happens.
        val isCoinNotEnough = this.isCoinNotEnough()
        if (isCoinNotEnough) {
            this.showCoinNotEnoughAlert()
        } else {
            // Without a confirmation message the checkout starts right away
            if ((ViewUtils.localizedString(context, "checkout_confirm_message") ?: "").length == 0) {
                this.createCheckout()
            } else {
                // The checkout starts only when the user confirms. A declined dialog does nothing.
                showAlert(
                    context,
                    null,
                    ViewUtils.localizedString(context, "checkout_confirm_message")
                ).subscribe { confirmed ->
                    if (confirmed) {
                        createCheckout()
                    }
                }
            }
        }
    }

    private fun isCoinNotEnough(): Boolean {
        // Returns false while the orderable or its price is unknown. A missing user counts as 0
        // coins. For example, a price of 120 with 100 coins gives true, and 100 with 100 gives
        // false.
        val orderableCoinQuantity = orderable?.coinQuantity ?: return false
        val primaryUser = FragmentUtils.stateStore(this)?.state?.primaryUser
        val coins: Int = primaryUser?.coins ?: 0
        return if (orderableCoinQuantity > coins) true else false
    }

    private fun reloadItems() {
        // Builds six rows in a fixed order: space, image, orderable name, shop title, coin price
        // and space. Because the order is fixed, onImageLoaded can refer to rows by position.
        val context = this.requireContext()
        items.clear()
        items.add(CheckoutItem.SpaceItem.INSTANCE)
        val image = orderable?.thumbnail
        // Without a thumbnail, the localized no_image picture is shown.
        items.add(CheckoutItem.ImageItem(image ?: ViewUtils.localizedImage(context, "no_image")))
        items.add(
            CheckoutItem.CellItem(
                ViewUtils.localizedString(context, "checkout_orderable"),
                null,
                orderable?.name,
                true
            )
        )
        items.add(
            CheckoutItem.CellItem(
                ViewUtils.localizedString(context, "checkout_shop"),
                null,
                shop?.title,
                true
            )
        )
        val coinQuantity = orderable?.coinQuantity
        // The coin row also carries the coin icon. Its value is formatted only when a price is
        // known and is null otherwise.
        items.add(
            CheckoutItem.CellItem(
                ViewUtils.localizedString(context, "checkout_coin"),
                ViewUtils.localizedImage(context, "coin_icon"),
                if (coinQuantity != null) CoinFormatter.format(coinQuantity, context) else null,
                false
            )
        )
        items.add(CheckoutItem.SpaceItem.INSTANCE)
        // Signals a change over every row rather than rebinding the adapter, because the adapter
        // already holds this same list.
        recyclerView.adapter?.notifyItemRangeChanged(0, items.size)
        renderLinkText(
            messageTextView,
            ViewUtils.localizedString(this.requireContext(), "checkout_alert_message")
        )
        // The message text and the button label are set again on every rebuild, from localized
        // strings.
        ViewUtils.setButtonText(actionButton, ViewUtils.localizedString(context, "checkout_button"))
    }

    private fun showCoinNotEnoughAlert() {
        // Closes any open dialog before the new alert replaces it.
        this.dialog?.dismiss()
        val context = this.requireContext()
        val errorMessageCoinNotEnough = ViewUtils.localizedString(context, "error_message_coin_not_enough")
        val chargeButton = ViewUtils.localizedString(context, "charge_button")
        // Without a localized label, the confirm button reads Charge. Only a confirmation
        // dispatches the coin-charge action.
        showAlert(context, null, errorMessageCoinNotEnough, chargeButton ?: "Charge")
            .subscribe { confirmed ->
                if (confirmed) {
                    FragmentUtils.stateStore(this)?.dispatch(AppAction.ShowCoinCharge.INSTANCE)
                }
            }
    }

    private fun createCheckout() {
        val context = this.requireContext()
        // Returns silently when the id or the api is missing, and then no progress message is
        // shown.
        val id: Int = this.orderableId ?: return
        val api = FragmentUtils.stateStore(this)?.state?.api ?: return
        // This progress message is the dialog that both result callbacks dismiss.
        showMessage(context, null, ViewUtils.localizedString(context, "progress_title"))
        // Both success and error dismiss the current dialog, which closes the progress message;
        // success then shows the receipt.
        val observable = RxExtensions.observeOnMain(api.checkoutAPI.create(CreateCheckoutParams(id)))
        observable.subscribe(
            LambdaObserver<APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>>(
                { resource ->
                    dialog?.dismiss()
                    showComplete(resource)
                },
                { error ->
                    dialog?.dismiss()
                    // On failure, the error's localized message is shown and no balance or receipt
                    // change happens.
                    showAlert(context, null, error.localizedMessage)
                },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        )
    }

    /** The receipt of a made checkout; the user's balance loses its coins. */
    private fun showComplete(resource: APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>) {
        // A missing included list is treated as empty, so the orderable and shop fall back to the
        // values fetched earlier.
        val included = resource.included ?: emptyList()
        val attributes = resource.data.attributes
        // Data included in the checkout response takes precedence over the fetched fields. If
        // neither an orderable nor a shop is available, the method returns without changing the
        // balance or showing the receipt.
        val checkout = Checkout(resource.data.id.toInt(), attributes.coinQuantity, attributes.createdAt, attributes.refNumber,
            ShopOrderable.fromReservationIncluded(included).firstOrNull() ?: orderable ?: return,
            Shop.fromReservationData(included).firstOrNull() ?: shop ?: return)
        val store = FragmentUtils.stateStore(this)
        // The new balance is computed locally from the stored balance and is not read from the
        // response. For example, 300 coins minus a 120-coin checkout dispatches 180, and an
        // unknown user gives 0 minus 120.
        store?.dispatch(AppAction.UpdateUserAccountCoinQuantity((store.state?.primaryUser?.coins ?: 0) - checkout.coinQuantity))
        // The receipt fragment gets the Checkout as a parcelable under the checkout key. It is
        // shown through showDialog, so the parent host or this fragment's container takes it.
        showDialog(CheckoutCompleteFragment().apply { arguments = Bundle().apply { putParcelable("checkout", checkout) } }, "checkout_complete")
    }

    companion object

}
