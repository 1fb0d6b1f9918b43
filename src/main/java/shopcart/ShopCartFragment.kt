/*
 * Shows one shopping cart as a checkout list and drives its purchase. The cart comes from the
 * fragment arguments in onAttach. onViewCreated subscribes to the store, renders the cart into
 * CheckoutState rows for CartAdapter, and starts startPaymentSetup to load addresses and a fresh
 * cart. Item edits go through startPurchase. A purchase click either creates a card order or asks
 * to confirm a konbini order, and card payment results come back from Stripe through
 * onActivityResult. customerAddress, paymentSessionData and paymentMethodType are shared state
 * read by renderCart, isPurchasable and updatePurchaseButton.
 */
package shopcart

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.CreateShopOrderParams
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopCartItem
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.User
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.quarizo.fes.R
import app.databinding.ShopCartBinding
import app.address.AddressListener
import app.address.CustomerInfoFragment
import app.analytics.events.DialogHost
import app.callbacks.ActionCallback
import app.state.ResultMapper
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import util.application
import util.replaceFragment
import util.store
import util.stringFor
import util.JustError
import common.fetchTickets
import util.tintMenuItem
import payment.formatPaymentData as formatPaymentMethod
import app.reservation.OrderCompleteDialog
import ordercomplete.OrderCompleteListener
import util.registerCallback
import app.state.DeepLink
import app.state.TicketHolder
import store.StateStore
import util.dividerDrawable
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.applySchedulers
import util.findIndex
import util.hide
import util.localize
import util.resolveColorAttr
import util.setTitleText
import util.show
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ActionBar

class ShopCartFragment : Fragment(),
        DisplayInfoProvider,
        ToolbarFragment,
        DialogHost,
        CartItemListener,
        SwipeRefreshLayout.OnRefreshListener,
        HtmlTextHost,
        AddressListener,
        FragmentManager.OnBackStackChangedListener,
        PaymentSession.PaymentSessionListener,
        ApiResultCallback<PaymentIntentResult>,
        View.OnClickListener,
        OrderCompleteListener {

    /**
     * Assigned in onCreateView; reading any of these views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emptyMessageContainer: FrameLayout
    lateinit var alertMessageTextView: TextView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var purchaseContainer: LinearLayout
    lateinit var purchaseButton: MaterialButton

    /**
     * Replaced on each onViewCreated (the old one is unsubscribed first) and cleared in
     * onDestroyView.
     */
    var cartSubscription: StateStore.StoreSubscription? = null
    /**
     * Rows bound to CartAdapter. renderCart builds a new list each time, while the address and
     * payment handlers swap single rows in place, locating them by row type.
     */
    var items: ArrayList<CheckoutState> = ArrayList()
    /**
     * Its id filters ShopCartUpdated events in render; a matching event replaces it.
     */
    @JvmField var cart: ShopCart? = null
    /**
     * Holds only the most recently started request; each start overwrites the earlier reference.
     */
    @JvmField var purchaseSubscription: Disposable? = null
    /**
     * Its paymentMethod is required for a CARD purchase, both in isPurchasable and payShopOrder.
     */
    @JvmField var paymentSessionData: PaymentSessionData? = null
    @JvmField var customerAddress: CustomerAddress? = null
    /**
     * Starts as CARD; KONBINI changes the payment row, adds the konbini fee row and changes the
     * total.
     */
    @JvmField var paymentMethodType: PaymentMethodType? = PaymentMethodType.CARD
    @JvmField var stripe: Stripe? = null
    /**
     * While null, startPaymentSetup tries the ticket fetch; resetCart sets it back to null.
     */
    @JvmField var paymentSession: PaymentSession? = null
    /**
     * Set once the ticket fetch starts. Its non-null value blocks startPaymentSetup from starting
     * another, and this class never clears it.
     */
    var paymentSessionDisposable: LambdaObserver<*>? = null
    /**
     * Order being paid; onSuccess reloads it by id.
     */
    var shopOrder: ShopOrder? = null
    var presenter: HtmlRenderer? = null
    /**
     * Progress and error dialog, dismissed when communication ends or when a payment succeeds.
     */
    override var alertDialog: AlertDialog? = null

    /**
     * Only the first CustomerState row is replaced and redrawn. For guests or an empty cart no
     * such row exists, so only the state and the button change.
     */
    override fun onAddressSelected(address: CustomerAddress) {
        customerAddress = address
        val itemIndex = items.findIndex { it is CheckoutState.CustomerState }
        if (itemIndex != null) {
            items[itemIndex] = CheckoutState.CustomerState(customerAddress?.joinAddressLines())
            recyclerView.adapter?.notifyItemChanged(itemIndex)
        }
        updatePurchaseButton()
    }

    /**
     * Does nothing without a cart or store. A missing API becomes an immediate error observable,
     * so the error handler in startPurchase still runs.
     */
    override fun onItemRemove(item: ShopCartItem) {
        val currentCart = cart
        if (currentCart != null) {
            val appStore = store() ?: return
            val shopCartAPI = appStore.state.api?.shopCartAPI
            val request: Observable<ShopCart> = if (shopCartAPI == null) {
                JustError("api not found")
            } else {
                // If fromResource returns null, the !! throws inside map, and RxJava delivers that
                // as a stream error.
                val deleted = shopCartAPI.deleteItem(currentCart.id, item.id).map { ShopCart.fromResource(it)!! }
                // The cast assumes ResultMapper hands back the same ShopCart type.
                deleted.map { ResultMapper(appStore, 0).apply(it) as ShopCart }
            }
            startPurchase(request)
        }
    }

    /**
     * Follows the same startPurchase path as removal; the request itself comes from
     * cart.incrementItem.
     */
    override fun onItemIncrease(item: ShopCartItem) {
        val currentCart = cart
        if (currentCart != null) {
            val orderable = item.orderable
            val appStore = store() ?: return
            startPurchase(currentCart.incrementItem(orderable, appStore))
        }
    }

    /**
     * Silently does nothing when the path gives no deep link or there is no store.
     */
    override fun onSignInClick() {
        val deepLink = DeepLink.fromPath("signin", requireContext()) ?: return
        val appStore = store()
        if (appStore != null) registerCallback(deepLink, appStore)
    }

    override fun onRegistrationClick() {
        val deepLink = DeepLink.fromPath("registration", requireContext()) ?: return
        val appStore = store()
        if (appStore != null) registerCallback(deepLink, appStore)
    }

    /**
     * The button stays clickable at all times, so this guard is what makes clicks a no-op until
     * address and payment are ready. Any other missing value also ends the click silently.
     */
    override fun onClick(view: View?) {
        if (!isPurchasable()) return
        val context = requireContext()
        val paymentType = paymentMethodType ?: return
        val cartId = cart?.id ?: return
        val api = store()?.state?.api ?: return

        purchaseSubscription = when (paymentType) {
            PaymentMethodType.CARD -> {
                // The progress dialog appears before the request;
                // onCommunicatingStateChanged(false) dismisses it.
                showMessage(context, null, context.getString(R.string.progress_title))
                val request = api.shopOrderAPI.createShopOrder(CreateShopOrderParams(cartId, paymentType)).applySchedulers()
                // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order.
                // The created order goes to OrderConfirmCallback, and failures go to
                // MerchOrderCallback.
                val observer = LambdaObserver(OrderConfirmCallback(this, 0), MerchOrderCallback(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                request.subscribe(observer)
                observer
            }
            PaymentMethodType.KONBINI -> {
                // Konbini orders ask the user first; PayConfirmCallback gets the answer along with
                // the API, cart id and type needed to place the order.
                val message = context.localize("shop_cart_order_pay_confirm_message")
                confirm(context, null, message)
                        .subscribe(PayConfirmCallback(this, context, api, cartId, paymentType))
            }
            else -> return
        }
    }

    /**
     * Only the end of communication closes the dialog; true leaves it open.
     */
    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            alertDialog?.dismiss()
        }
    }

    override fun getTitleResId(): Int? = null

    /**
     * Colors and strings are bound from the store state and are null without a store. Every
     * lateinit view is resolved here, before onViewCreated uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val binding: ShopCartBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_shop_cart, container, false)

        val colors = store()?.state?.colors
        binding.setColors(colors)

        val strings = store()?.state?.strings
        binding.setStrings(strings)

        val rootView = binding.root

        // Falls back to 0, a fully transparent color, when the attribute does not resolve.
        val primaryColor = rootView.context.resolveColorAttr("colorPrimary") ?: 0

        emptyMessageContainer = rootView.findViewById(R.id.shop_cart_empty_message_container)
        val emptyMessageTextView: TextView = rootView.findViewById(R.id.shop_cart_empty_message)
        alertMessageTextView = rootView.findViewById(R.id.shop_cart_alert_message)
        swipeRefreshLayout = rootView.findViewById(R.id.shop_cart_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        recyclerView = rootView.findViewById(R.id.shop_cart_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        val itemDecoration = InsetItemDecoration(rootView.context)
        rootView.context.dividerDrawable()?.let { itemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(itemDecoration)
        // Tells RecyclerView that adapter changes do not change its own size; renderCart swaps
        // whole adapters.
        recyclerView.setHasFixedSize(true)
        purchaseContainer = rootView.findViewById(R.id.shop_cart_purchase_container)
        purchaseButton = rootView.findViewById(R.id.shop_cart_purchase_button)

        return rootView
    }

    /**
     * Both error overloads end in showError, and both are skipped once the fragment is detached.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        val context = context ?: return
        showError(context, null, Exception(errorMessage))
    }

    override fun onError(e: Exception) {
        val context = context ?: return
        showError(context, null, e)
    }

    /**
     * The row label depends on paymentMethodType. CARD formats the session's payment method,
     * KONBINI ignores the session and shows the method name, and any other type shows nothing.
     */
    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        paymentSessionData = data
        val itemIndex = items.findIndex { it is CheckoutState.PaymentState }
        if (itemIndex != null) {
            when (paymentMethodType) {
                PaymentMethodType.CARD ->
                    items[itemIndex] = CheckoutState.PaymentState(paymentSessionData?.formatPaymentMethod(requireContext()))
                PaymentMethodType.KONBINI ->
                    items[itemIndex] = CheckoutState.PaymentState(PaymentMethodType.KONBINI.getDisplayName(requireContext()))
                else ->
                    items[itemIndex] = CheckoutState.PaymentState(null)
            }
            recyclerView.adapter?.notifyItemChanged(itemIndex)
        }
        updatePurchaseButton()
    }

    /**
     * The completion dialog shows first. The order is then reloaded only if shopOrder and the
     * store API exist; the result goes to CheckoutCallback and errors to PaymentCallback.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        alertDialog?.dismiss()
        showOrderCompleteDialog()
        val orderId = shopOrder?.id
        if (orderId != null) {
            val api = store()?.state?.api ?: return
            val request = api.shopOrderAPI.getOrder(orderId).applySchedulers()
            val observer = LambdaObserver(CheckoutCallback(this, 1), PaymentCallback(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer())
            request.subscribe(observer)
            purchaseSubscription = observer
        }
    }

    /**
     * Unsubscribing first keeps a recreated view from receiving each store event twice. Listeners
     * are attached before the first render, and payment setup starts after it, so the cart shows
     * at once while addresses and the cart reload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartSubscription?.unsubscribe()
        cartSubscription = store()?.subscribe(::render)
        presenter = HtmlRenderer(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)
        purchaseButton.setOnClickListener(this)
        renderCart()
        purchaseSubscription = startPaymentSetup()
    }

    // Store subscription: re-renders when this cart changes, resets on session events.
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ShopCartUpdated -> {
                val updatedCart = event.cart
                // Events for any other cart id are ignored.
                if (updatedCart.id == cart?.id) {
                    cart = updatedCart
                    renderCart()
                }
            }
            is AppEvent.ResetEvent,
            is AppEvent.LoadEvent,
            is AppEvent.RefreshEvent -> resetCart()
            else -> {
            }
        }
    }

    /**
     * Null without a store or primary user; renderCart then stops early and updatePurchaseButton
     * hides the purchase area.
     */
    fun getUser(): User? = store()?.state?.primaryUser

    /**
     * Sends only the orderable id to decrement, then follows the same path as removal.
     */
    override fun onItemDecrease(item: ShopCartItem) {
        val currentCart = cart
        if (currentCart != null) {
            val orderable = item.orderable
            val appStore = store() ?: return
            val shopCartAPI = appStore.state.api?.shopCartAPI
            val request: Observable<ShopCart> = if (shopCartAPI == null) {
                JustError("api not found")
            } else {
                val decremented = shopCartAPI.decrementItem(currentCart.id, DecrementCartItemParams(orderable.id))
                        .map { ShopCart.fromResource(it)!! }
                decremented.map { ResultMapper(appStore, 0).apply(it) as ShopCart }
            }
            startPurchase(request)
        }
    }

    /**
     * Shared path for cart edits, despite the name. It shows progress, subscribes on
     * applySchedulers, and sends results to PaymentCallback and errors to OrderConfirmCallback.
     */
    fun startPurchase(createCart: Observable<ShopCart>) {
        val context = requireContext()
        showMessage(context, null, requireContext().getString(R.string.progress_title))
        val request = createCart.applySchedulers()
        val observer = LambdaObserver(PaymentCallback(this, 1), OrderConfirmCallback(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        request.subscribe(observer)
        purchaseSubscription = observer
    }

    /**
     * Runs in two parts. First, a ticket fetch runs once for a signed-in, non-guest user while no
     * payment session exists. Then addresses and the cart are loaded together, and the returned
     * Disposable covers only that second request.
     */
    fun startPaymentSetup(): Disposable {
        val never = EmptyDisposable.NEVER
        if (paymentSession == null) {
            val user = getUser()
            // paymentSessionDisposable stays set after the first start, so this fetch runs at most
            // once per fragment instance.
            if (user != null && !user.isGuest && paymentSessionDisposable == null) {
                val context = context
                // Each missing piece (context, client or application) leaves the field null, so a
                // later call can try again.
                paymentSessionDisposable = if (context != null) {
                    val client = store()?.state?.primaryTenant?.createClient(context)
                    if (client != null) {
                        val application = application()
                        if (application != null) {
                            val request = fetchTickets(application, client, TicketHolder.Unassigned.instance).applySchedulers()
                            val observer = LambdaObserver(PaymentCallback(this, 3), { e: Throwable -> showError(context, null, e) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                            request.subscribe(observer)
                            observer
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
        // Without a cart id, client or API nothing loads; EmptyDisposable.NEVER is returned, so
        // callers always get a non-null Disposable.
        val cartId = cart?.id ?: return never
        val client = store()?.state?.primaryTenant?.createClient(requireContext()) ?: return never
        val api = store()?.state?.api ?: return never
        val addresses = client.userAddressAPI.getAddresses().map { CustomerAddress(it.data) }
        val shopCart = api.shopCartAPI.getShopCart(cartId).map { ShopCart.fromResource(it)!! }
        // zip pairs the n-th address list with the n-th cart, and an error from either source
        // fails the whole request. Pairs go to CheckoutCallback, errors to PaymentCallback.
        val request = Observable.zip(addresses, shopCart) { address, cart -> Pair(address, cart) }.applySchedulers()
        val observer = LambdaObserver(CheckoutCallback(this, 0), PaymentCallback(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        request.subscribe(observer)
        return observer
    }

    /**
     * The button updates even without a user, and the method then returns, leaving the list as it
     * was. For a 1000 item and a 500 item with fee 200 and konbini fee 150, KONBINI totals 1850;
     * CARD totals 1700 and shows no konbini row.
     */
    fun renderCart() {
        updatePurchaseButton()

        val user = getUser() ?: return
        val isGuest = user.isGuest

        val application = application()
        val konbiniPayment = paymentMethodType == PaymentMethodType.KONBINI

        val cart = this.cart
        // The list is replaced before the empty check, but the empty branch sets no new adapter.
        items = ArrayList()
        if (cart == null || cart.items.isEmpty()) {
            emptyMessageContainer.show()
        } else {
            emptyMessageContainer.hide()
            showLinkText(alertMessageTextView, stringFor("shop_cart_order_alert"))

            // The same LoadingState singleton is added at several positions between row groups.
            items.add(CheckoutState.LoadingState.INSTANCE)
            if (!isGuest) {
                // The account row appears only when the email is non-null and non-empty.
                if (user.email?.isNotEmpty() == true) {
                    items.add(CheckoutState.AccountState(user))
                }
                items.add(CheckoutState.LoadingState.INSTANCE)
            }
            items.addAll(cart.items.map { CheckoutState.ItemState(it) })
            // Elvis binds tighter than >, so this reads (fee ?: 0) > 0; a null fee adds no row.
            if (cart.fee ?: 0 > 0) {
                items.add(CheckoutState.PriceState(stringFor("shop_order_fee"), cart.fee ?: 0))
            }

            // The fee row needs both a positive konbini fee and KONBINI selected.
            if (cart.konbiniPaymentFee ?: 0 > 0 && konbiniPayment) {
                items.add(CheckoutState.PriceState(stringFor("shop_order_konbini_payment_fee"), cart.konbiniPaymentFee
                        ?: 0))
            }
            // Adds each item's price field, then the fee; the konbini fee is added separately
            // below.
            val price = cart.items.fold(0, { total, next -> total + next.price }) + (cart.fee ?: 0)
            val konbiniFee = if (konbiniPayment) cart.konbiniPaymentFee ?: 0 else 0
            items.add(CheckoutState.TotalPriceState(price + konbiniFee))

            items.add(CheckoutState.LoadingState.INSTANCE)

            if (!isGuest) {
                // A null address gives a CustomerState with no text; onAddressSelected replaces
                // this row later.
                items.add(CheckoutState.CustomerState(customerAddress?.joinAddressLines()))
                when (paymentMethodType) {
                    PaymentMethodType.CARD -> {
                        items.add(CheckoutState.PaymentState(paymentSessionData?.formatPaymentMethod(requireContext())))
                    }
                    PaymentMethodType.KONBINI -> {
                        items.add(CheckoutState.PaymentState(PaymentMethodType.KONBINI.getDisplayName(requireContext(), null)))
                    }
                    else -> {
                        items.add(CheckoutState.PaymentState(null))
                    }
                }
                items.add(CheckoutState.LoadingState.INSTANCE)

            } else {
                items.add(CheckoutState.LoadingState.INSTANCE)
                items.add(CheckoutState.AccountActionState())
            }

            // A new adapter is built on each render, over the new list.
            recyclerView.adapter = CartAdapter(items, this, this)
            // Ends the pull-to-refresh indicator; this happens only when the cart has items.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Checks the tags in order and takes the first child DisplayInfoProvider with a non-null
     * title2; otherwise it uses the cart title string.
     */
    override fun getTitle2(): String? {
        val tags = listOf("user_verifiation_confirm", "user_verifiation", "user_identifier")
        return tags.mapNotNull {
            (childFragmentManager.findFragmentByTag(it) as? DisplayInfoProvider)?.title2
        }.firstOrNull() ?: stringFor("cart_title")
    }

    fun setDialog(alertDialog: AlertDialog) {
        this.alertDialog = alertDialog
    }

    fun getDialog(): AlertDialog? = alertDialog

    /**
     * Restarts only the setup request; the returned Disposable is not stored.
     */
    override fun onRefresh() {
        startPaymentSetup()
    }

    override fun onImageLoaded() {
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    /**
     * The current address may be null; the dialog is shown on the child fragment manager under
     * "customer_info".
     */
    override fun onAddressClick() {
        val fragment = CustomerInfoFragment()
        fragment.withAddress(customerAddress, false)
        fragment.show(childFragmentManager, "customer_info")
    }

    /**
     * Refreshes the activity toolbar whenever the child back stack changes, if the host is
     * MainActivity.
     */
    override fun onBackStackChanged() {
        val context = context
        if (context is MainActivity) {
            context.updateToolbarForFragment(null)
        }
    }

    fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Links open through a store action with the system opener; without a store the click is
     * ignored.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        store()?.let {
            val deepLink = DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
            it.dispatch(AppAction.OpenUrl(deepLink))
        }
    }

    /**
     * Child dialogs are shown by replacing the content of shop_cart_container.
     */
    override fun showDialog(fragment: Fragment, tag: String) {
        replaceFragment(R.id.shop_cart_container, fragment, tag)
    }

    /**
     * Checks run in order: an incomplete address gives false, a missing type gives false, and CARD
     * without a chosen method gives false. A complete address with KONBINI is purchasable whatever
     * the session holds.
     */
    fun isPurchasable(): Boolean {
        return when {
            customerAddress?.isComplete != true -> false
            paymentMethodType == null -> false
            paymentMethodType == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null -> false
            else -> true
        }
    }

    /**
     * The same result goes to the session and to both Stripe handlers; a successful setup
     * re-renders the cart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                renderCart()
            }
        })
    }

    /**
     * Reads the cart from the "shop_cart" argument on every attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        cart = arguments?.getParcelable("shop_cart")
    }

    /**
     * Adds no items; onPrepareOptionsMenu tints the existing ones and hides two of them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Releases only the store subscription and the back stack listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cartSubscription?.unsubscribe()
        cartSubscription = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Tints every item, then hides the cart and account entries, which are pointless on this
     * screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.tintMenuItem(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    /**
     * The payment state is cleared before setup and render, so the card row shows no method and
     * the button takes its not-purchasable colors until new session data arrives.
     */
    fun resetCart() {
        paymentSession = null
        paymentSessionData = null
        startPaymentSetup()
        renderCart()
    }

    /**
     * Shown under the "order_complete" tag with localized title, message and button text.
     */
    fun showOrderCompleteDialog() {
        val dialog = OrderCompleteDialog()
        dialog.withArguments(
                stringFor("merch_purchase_complete_title"),
                stringFor("merch_purchase_complete_message"),
                stringFor("reservation_order_complete_button"))
        dialog.show(childFragmentManager, "order_complete")
    }

    /**
     * Invalidating the options menu makes onPrepareOptionsMenu run again for this toolbar.
     */
    override fun setupToolbar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.setTitleText(getTitle2())
        activity?.invalidateOptionsMenu()
    }

    /**
     * Pays a confirmed card order: the backend makes its Stripe payment intent, then Stripe confirms
     * it with the chosen card; the result comes back through onActivityResult (onSuccess, onError).
     */
    fun payShopOrder(order: ShopOrder) {
        // shopOrder is stored before the checks, so onSuccess can reload it by id.
        shopOrder = order
        val api = store()?.state?.api ?: return
        // Nothing is requested unless a card payment method is chosen.
        val methodId = paymentSessionData?.paymentMethod?.id ?: return
        purchaseSubscription = api.shopOrderAPI.createShopOrderPaymentIntent(order.id).applySchedulers().subscribe({ response ->
            val secret = ShopOrder.fromResponse(response)?.stripePaymentIntentClientSecret ?: return@subscribe
            stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(methodId, secret))
        }, { e -> showError(requireContext(), null, e) })
    }

    /**
     * Preselects the current method id; does nothing without a session.
     */
    fun presentPaymentMethodSelection() {
        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }

    /**
     * Guests and missing users see no purchase area. Otherwise the colors reflect isPurchasable,
     * and each unresolved color falls back to 0, while the button stays clickable.
     */
    fun updatePurchaseButton() {
        val user = getUser()
        if (user == null || user.isGuest) {
            purchaseContainer.hide()
        } else {
            val purchasable = isPurchasable()
            purchaseButton.setTextColor(
                    if (purchasable) {
                        requireContext().resolveColorAttr("textColorPrimary") ?: 0
                    } else {
                        requireContext().resolveColorAttr("textColorTertiary") ?: 0
                    }
            )
            purchaseButton.setBackgroundColor(
                    if (purchasable) {
                        requireContext().resolveColorAttr("colorPrimary") ?: 0
                    } else {
                        requireContext().resolveColorAttr("windowBackgroundTint") ?: 0
                    }
            )
            purchaseContainer.show()
        }
    }

    override fun onPaymentClick() {
        presentPaymentMethodSelection()
    }

    companion object
}
