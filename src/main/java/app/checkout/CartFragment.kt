/*
 * Shows the user's cart as a list of checkout rows and runs the merch purchase flow from that
 * list. The cart comes from the "cart" argument that withCart sets and onAttach reads.
 * loadPaymentSession reloads it together with the customer's address, and store events handled in
 * render keep it current. Each change rebuilds the items list in renderCart, which also restyles
 * the purchase button through isPurchaseReady. onClick checks the address, payment method and
 * pickup date, then creates an order. A card order is paid once a MerchOrderUpdated event reaches
 * payMerchOrder, while a KONBINI order is created only after a confirm dialog.
 */
package app.checkout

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
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.api.CreateMerchOrderParams
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.api.UpdateCartPickupDateParams
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.DeliveryMethod
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.PickupDate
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
import util.applyTint
import common.fetchTickets
import common.maybeError
import app.address.AddressListener
import app.address.CustomerInfoFragment
import app.databinding.CartBinding
import app.analytics.events.DialogHost
import app.analytics.events.ButtonStylesKt.applyPrimaryStyle as applyPrimaryTextTint
import app.analytics.events.ButtonStylesKt.applyWindowBackgroundStyle as applyWindowTint
import util.addFragment
import util.application
import util.localizedString
import util.store
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import app.state.DeepLink
import app.state.TicketHolder
import app.reservation.OrderCompleteDialog
import ordercomplete.OrderCompleteListener
import payment.formatPaymentData
import app.pickupdate.PickupDateCategoryFragment
import app.pickupdate.PickupDateSelectionListener
import util.registerCallback as open
import session.Session
import store.StateStore as Store
import util.firstIndexOrNull
import util.observeOnMain
import util.dividerDrawable
import util.getLocalizedString
import util.hide
import util.setTitleText
import util.show
import util.themeColor
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration

/**
 * One object serves as the callback target for the store, the Stripe payment session and payment
 * results, list row clicks, the pickup date picker, the address editor and the child back stack.
 */
class CartFragment: Fragment(), DisplayInfoProvider, ToolbarFragment, DialogHost, PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>, View.OnClickListener, CartItemListener, OrderCompleteListener, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, PickupDateSelectionListener, AddressListener, FragmentManager.OnBackStackChangedListener {

    private lateinit var emptyMessageContainer: FrameLayout

    private lateinit var alertMessageTextView: TextView

    lateinit var recyclerView: RecyclerView

    private lateinit var purchaseContainer: LinearLayout

    private lateinit var purchaseButton: MaterialButton

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Holds the latest request subscription. Each new cart, order or reload request overwrites it,
     * so only the most recent one is kept here.
     */
    @JvmField var paymentSubscription: Disposable? = null

    private var stateSubscription: Store.StoreSubscription? = null

    /**
     * Checked by loadPaymentSession before it starts the ticket fetch, and cleared by resetState.
     */
    @JvmField var paymentSession: PaymentSession? = null

    /**
     * Set in onPaymentSessionDataChanged. A CARD purchase is blocked until its paymentMethod is
     * non-null, and its id is what payMerchOrder confirms with.
     */
    @JvmField var paymentSessionData: PaymentSessionData? = null

    @JvmField var stripe: Stripe? = null

    /**
     * Chosen in the onClose dialog. Null means no method is chosen, which keeps isPurchaseReady
     * false; KONBINI also adds the KONBINI fee row to the list and to the total.
     */
    @JvmField var paymentMethodType: PaymentMethodType? = null

    /**
     * Starts as the argument cart read in onAttach. It is replaced by loadPaymentSession results
     * and by CartUpdated events carrying the same id.
     */
    @JvmField var cart: Cart? = null

    /**
     * The order being paid. onClick sets it after creating a CARD order, payMerchOrder accepts
     * only updates with its id, and onSuccess refetches it.
     */
    private var merchOrder: MerchOrder? = null

    /**
     * Rows handed to CartAdapter. renderCart rebuilds it from scratch, while
     * onPaymentSessionDataChanged and onAddressSelected replace a single row in place and notify
     * that position.
     */
    private var items: ArrayList<CheckoutAction> = arrayListOf()

    private var pickerHelper: HtmlRenderer? = null

    /**
     * The first address returned by loadPaymentSession or the one picked in onAddressSelected;
     * purchase needs isComplete to be true.
     */
    @JvmField var customerAddress: CustomerAddress? = null

    /**
     * While this is non-null, loadPaymentSession does not start another ticket fetch.
     */
    @JvmField var loadingSubscription: Disposable? = null

    /**
     * Dismissed after a successful Stripe payment and whenever onCommunicatingStateChanged reports
     * that progress has stopped.
     */
    override var alertDialog: AlertDialog? = null

    override fun getTitleResId(): Int?
        = null

    override fun getTitle2(): String?
        {
            // Child fragments are checked in this tag order, and the first one that is a
            // DisplayInfoProvider with a non-null title wins. For example, if both
            // "user_verifiation" and "user_identifier" are present, the title of
            // "user_verifiation" is used; with none present, the localized cart title is used.
            return listOf(
                "user_verifiation_confirm",
                "user_verifiation",
                "user_identifier").mapNotNull {
                (childFragmentManager.findFragmentByTag(it) as? DisplayInfoProvider)?.title
            }.firstOrNull() ?: localizedString("cart_title")
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, onPrepareOptionsMenu would not be invoked to tint and hide this
        // screen's menu items.
        setHasOptionsMenu(true)
        // Colors and strings come from the store state; when store or state is null the binding
        // gets null for both.
        val binding = DataBindingUtil.inflate<CartBinding>(inflater, R.layout.fragment_cart, container, false).apply {
            setColors(store?.state?.colors)
            setStrings(store?.state?.strings)
        }
        val view = binding.getRoot() // the binding's field named root is another view
        // Falls back to 0 when the theme does not resolve colorPrimary, so the refresh spinner
        // still gets a value.
        val primaryColor = view.context.themeColor("colorPrimary") ?: 0
        emptyMessageContainer = view.findViewById(R.id.cart_empty_message_container)
        view.findViewById<TextView>(R.id.cart_empty_message)
        alertMessageTextView = view.findViewById(R.id.cart_alert_message)
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.cart_swipe_refresh_layout).apply {
            // The same color is passed three times, so the refresh spinner uses one color only.
            setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.cart_recycler_view).apply {
            val context = view.context
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(InsetItemDecoration(context).apply {
                // The divider is set only when the context supplies one; otherwise the decoration
                // keeps its default drawable.
                view.context.dividerDrawable()?.also {
                    setDrawable(it)
                }
            })
            setHasFixedSize(true)
        }
        purchaseContainer = view.findViewById(R.id.cart_purchase_container)
        purchaseButton = view.findViewById<MaterialButton>(R.id.cart_purchase_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription first means a recreated view does not get every store
        // event twice.
        stateSubscription?.unsubscribe()
        // From here on, every store event reaches render until onDestroyView unsubscribes.
        stateSubscription = store?.subscribe(this::render)
        pickerHelper = HtmlRenderer(view.context, this)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view.
        childFragmentManager.addOnBackStackChangedListener(this)
        purchaseButton.setOnClickListener(this)
        // Draws the argument cart at once, before the network reload in the next line completes.
        renderCart()
        paymentSubscription = loadPaymentSession()
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.CartUpdated -> if (cart?.let { it.id == event.cart.id } == true) {
                cart = event.cart
                renderCart()
            }
            is AppEvent.ResetEvent, is AppEvent.LoadEvent, is AppEvent.RefreshEvent -> {
                // Reset, load and refresh events all clear the payment session state, start a
                // reload and redraw.
                resetState()
            }
            is AppEvent.MerchOrderUpdated -> payMerchOrder(event.order)
            else -> Unit
        }
    }

    /**
     * The card order placed here, once confirmMerchOrder has given it its payment intent, is paid
     * through Stripe with the chosen card; the result comes back to onSuccess or onError.
     */
    private fun payMerchOrder(order: MerchOrder) {
        // Updates for other orders, or for any method other than CARD, are ignored. merchOrder
        // must already have been set by onClick for the ids to match.
        if (order.id != merchOrder?.id || paymentMethodType != PaymentMethodType.CARD) return
        // Without the client secret or a selected card id, the method returns and waits for a
        // later update.
        val secret = order.stripePaymentIntentClientSecret ?: return
        val methodId = paymentSessionData?.paymentMethod?.id ?: return
        // Storing the updated order means onSuccess works with the version that carries the
        // payment intent.
        merchOrder = order
        stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(methodId, secret))
    }

    private val user: User?
        get() {
            // A null user makes renderCart stop right after updating the button, and
            // updatePurchaseButton then hides the purchase area.
            return this.store?.state?.primaryUser
        }

    private val session: Session?
        get() {
            return application?.session
        }

    private fun runCartRequest(cartObservable: Observable<Cart>) {
        val context = requireContext()
        // A progress dialog is shown before subscribing, and the request's subscription replaces
        // paymentSubscription.
        showProgress(context, null, requireContext().getString(R.string.progress_title))
        paymentSubscription = cartObservable
            .observeOnMain()
            .subscribe(
                {
                    // On success the list is redrawn from the current cart field.
                    renderCart()
                },
                {
                    // The context is read when the error arrives, so nothing is shown if the
                    // fragment has been detached by then.
                    this@CartFragment.context?.also { context ->
                        showError(context, null, it)
                    }
                }
            )
    }

    fun showOrderComplete(order: MerchOrder?) {
        var message = order?.getLocalizedText("merch_purchase_complete_message", requireContext())
        // KONBINI orders replace the normal message with a format filled with the voucher URL. For
        // example, a format of "Pay at %s" with a voucher URL u gives "Pay at u"; a missing format
        // or URL becomes an empty string first.
        if (paymentMethodType == PaymentMethodType.KONBINI) {
            val format = order?.getLocalizedText("merch_purchase_complete_message_konbini", requireContext()) ?: ""
            val args = order?.voucherUrl ?: ""
            message = String.format(format, *arrayOf(args))
        }
        // The dialog gets a title, the message and the button text; the "order_complete" tag
        // identifies it in childFragmentManager.
        OrderCompleteDialog().apply {
            withArguments(
                this@CartFragment.localizedString("merch_purchase_complete_title"),
                message,
                this@CartFragment.localizedString("reservation_order_complete_button")
            )
        }.show(childFragmentManager, "order_complete")
    }

    override fun onRefresh() {
        // Reloads the address and cart. renderCart turns off the refresh indicator when it builds
        // a non-empty list.
        loadPaymentSession()
    }

    override fun onCommunicatingStateChanged(isProgressing: Boolean) {
        // Progress dialogs are dismissed only on the transition to not communicating.
        if (!isProgressing) {
            alertDialog?.dismiss()
        }
    }

    override fun onDismiss() {
        // Nothing happens if the "registration" path does not resolve to a deep link.
        val deepLink = DeepLink.fromPath("registration", requireContext()) ?: return
        store?.also { store ->
            deepLink.open(store)
        }
    }

    private fun loadPaymentSession(): Disposable {
        // The ticket fetch runs only for a signed-in non-guest user (a null user fails the isGuest
        // == false check), with no payment session yet and no fetch already in progress.
        if (paymentSession == null &&
                user?.isGuest == false &&
                loadingSubscription == null) {
            loadingSubscription = context?.let { context ->
                store?.state?.primaryTenant?.createClient(context)?.let { client ->
                    application?.let {
                        // Ticket results and errors go to two CheckoutStepConsumer instances built
                        // with this fragment.
                        fetchTickets(it, client, TicketHolder.Unassigned.instance).observeOnMain()
                            .subscribe(CheckoutStepConsumer(this@CartFragment, 1), CheckoutStepConsumer(this@CartFragment, 2))
                    }
                }
            }
        }
        // Without a cart id, client or api, no request is made and a disposable that does nothing
        // is returned.
        val cartId = cart?.id ?: return EmptyDisposable.NEVER
        val client = store?.state?.primaryTenant?.createClient(requireContext()) ?: return EmptyDisposable.NEVER
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        // zip emits only once both the address request and the cart request succeed. If either
        // fails, the error branch runs and neither the cart nor the address is updated.
        return Observable.zip(
            client.userAddressAPI.getAddresses().map { listOf(CustomerAddress(it.data)) },
            api.cartAPI.getCart(cartId).map { Cart.fromResponse(it) },
            BiFunction { addresses: List<CustomerAddress>, result: Cart ->
                Pair(addresses, result)
            }
        ).observeOnMain().subscribe(
            { result ->
                cart = result.second
                // Any previously chosen address is replaced by the one from the server.
                customerAddress = result.first.firstOrNull()
                renderCart()
            },
            {
                context?.also { context ->
                    showError(context, null, it)
                }
            }
        )
    }

    fun presentPaymentSelection() {
        // Passes the current card's id so the selection screen can show it as preselected; null
        // when no card is chosen.
        this.paymentSession?.presentPaymentMethodSelection(this.paymentSessionData?.paymentMethod?.id)
    }

    override fun onClick(view: View?) {
        val context = requireContext()
        // The checks run in the same order as in isPurchaseReady, so the message shown matches the
        // first unmet condition. For example, with a complete address and CARD chosen but no card
        // selected, the payment method message is shown.
        if (!isPurchaseReady) {
            when {
                customerAddress?.isComplete != true -> showError(context, null, Error(localizedString("error_message_billing_address_invalid") ?: "Address invalid"))
                paymentMethodType == null -> showError(context, null, Error(localizedString("error_message_payment_method_not_selected") ?: "Payment method isn't selected."))
                paymentMethodType == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null -> showError(context, null, Error(localizedString("error_message_payment_method_not_selected") ?: "Payment method isn't selected."))
                cart?.deliveryMethod == DeliveryMethod.PICKUP && cart?.pickupDate == null -> showError(context, null, Error(localizedString("error_message_pickup_date_not_selected") ?: "Pickup date isn't selected."))
            }
            // Returns even when no branch matched, so no order is created unless isPurchaseReady
            // is true.
            return
        }
        val paymentMethodType = this.paymentMethodType ?: return
        val cart = this.cart ?: return
        val cartId = cart.id
        val api = store?.state?.api ?: return
        when (paymentMethodType) {
            PaymentMethodType.CARD -> {
                showProgress(context, null, context.getString(R.string.progress_title))
                // The created order's id is passed to the store's confirmMerchOrder. Payment
                // continues only when a MerchOrderUpdated event for that id reaches payMerchOrder.
                paymentSubscription = api.merchOrderAPI.createOrder(CreateMerchOrderParams(cartId, paymentMethodType)).observeOnMain().subscribe(
                    { order ->
                        store?.confirmMerchOrder(order.data.id.toInt())
                        merchOrder = MerchOrder(order)
                    },
                    {
                        this@CartFragment.context?.also { context ->
                            showError(context, null, it)
                        }
                    }
                )
            }
            PaymentMethodType.KONBINI -> {
                // The order is created only if the user accepts the confirm dialog; declining does
                // nothing.
                paymentSubscription = confirm(context, null, cart.getLocalizedString("cart_order_pay_confirm_message", context)).subscribe { result ->
                    if (result) {
                        showProgress(context, null, context.getString(R.string.progress_title))
                        // The result goes to an OrderResultConsumer built with this fragment; only
                        // failures are handled inline.
                        api.merchOrderAPI.createOrder(
                            CreateMerchOrderParams(
                                cartId, paymentMethodType
                            )
                        )
                            .observeOnMain()
                            .subscribe(
                                OrderResultConsumer(this@CartFragment, 2),
                                {
                                    this@CartFragment.context?.let { context ->
                                        showError(
                                            context,
                                            null,
                                            it
                                        )
                                    }
                                }
                            )
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * All four checks must pass. For example, a PICKUP cart with no pickup date is not ready even
     * with a complete address and a selected card, while a cart with another delivery method skips
     * that check.
     */
    private val isPurchaseReady: Boolean
        get() {
            if (customerAddress?.isComplete != true) {
                return false
            }
            if (paymentMethodType == null) {
                return false
            }
            if (paymentMethodType == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) {
                return false
            }
            if (cart?.deliveryMethod == DeliveryMethod.PICKUP && cart?.pickupDate == null) {
                return false
            }
            return true
        }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        paymentSessionData = data
        // Only the Payment row is updated. When the list has none, as for a guest or an empty
        // cart, only the button is refreshed.
        items.firstIndexOrNull {
            it is CheckoutAction.Payment
        }?.also {
            when (paymentMethodType) {
                PaymentMethodType.CARD -> {
                    items[it] = CheckoutAction.Payment(paymentSessionData?.formatPaymentData(requireContext()))
                }
                PaymentMethodType.KONBINI -> {
                    items[it] = CheckoutAction.Payment(PaymentMethodType.KONBINI.localizedName(requireContext()))
                }
                else -> {
                    items[it] = CheckoutAction.Payment(null)
                }
            }
            // Rebinds only the changed position instead of rebuilding the whole list.
            recyclerView.adapter?.notifyItemChanged(it)
        }
        updatePurchaseButton()
    }

    private fun updatePurchaseButton() {
        // The purchase area is shown only for a known non-guest user; guests and a missing user
        // both hide it.
        when (this.user?.isGuest) {
            true -> hide(purchaseContainer)
            false -> {
                // The style only signals readiness. The button stays clickable, and onClick
                // reports whatever is missing.
                if (this.isPurchaseReady) {
                    applyPrimaryTextTint(purchaseButton)
                } else {
                    applyWindowTint(purchaseButton)
                }
                show(purchaseContainer)
            }
            else -> {
                hide(purchaseContainer)
            }
        }
    }

    override fun onSuccess(result: PaymentIntentResult) {
        alertDialog?.dismiss()
        // The completion dialog is shown before the order is refetched, so it appears even if the
        // refetch fails.
        showOrderComplete(merchOrder)
        val orderId = merchOrder?.id ?: return
        val api = store?.state?.api ?: return
        // Only refetch failures are shown to the user.
        paymentSubscription = api.merchOrderAPI.getMerchOrder(orderId).observeOnMain().subscribe(
            {
            },
            {
                this@CartFragment.context?.also { context ->
                    showError(context, null, it)
                }
            }
        )
    }

    /**
     * Payment session errors keep only the message; the error code is not used.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        context?.also { context ->
            showError(context, null, Exception(errorMessage))
        }
    }

    /**
     * Stripe result errors are shown as they are.
     */
    override fun onError(e: Exception) {
        context?.also { context ->
            showError(context, null, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the fragment is detached, the result is not passed on to the payment session or to
        // Stripe.
        val context = context ?: return
        // The same result is given to the payment session, the payment intent handler and the
        // setup intent handler, so whichever one it belongs to can process it.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onError(e: Exception) {
                showError(context, null, e)
            }

            override fun onSuccess(result: SetupIntentResult) {
                // A completed setup intent only redraws the list.
                renderCart()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the cart that withCart stored; this runs before onCreateView, so the first
        // renderCart already has it.
        cart = this.arguments?.getParcelable("cart")
    }

    fun renderCart() {
        updatePurchaseButton()
        val user = this.user ?: return
        // verifiedUser holds user.isGuest, so true here means a guest.
        val verifiedUser = user.isGuest
        val alert = paymentMethodType == PaymentMethodType.KONBINI
        items = arrayListOf()
        val cart = this.cart
        // A null cart, or a cart with no items, shows the empty message instead of the list.
        if (cart != null && cart.items.isNotEmpty()) {
            hide(emptyMessageContainer)
            showLinkText(alertMessageTextView, cart.getLocalizedString("cart_order_alert", requireContext()))
            this.items.add(CheckoutAction.Idle.INSTANCE)
            if (!verifiedUser) {
                if (!user.displayName.isNullOrEmpty()) {
                    this.items.add(CheckoutAction.Account(user))
                }
                this.items.add(CheckoutAction.Idle.INSTANCE)
            }
            this.items.addAll(cart.items.map { CheckoutAction.Item(it) })
            // The fee row appears only for a fee above zero.
            if ((cart.fee ?: 0) > 0) {
                this.items.add(
                    CheckoutAction.Price(
                        localizedString("merch_order_fee"),
                        cart.fee ?: 0
                    )
                )
            }
            // The KONBINI fee row appears only when that method is chosen and the fee is above
            // zero.
            if ((cart.konbiniPaymentFee ?: 0) > 0 && alert) {
                this.items.add(
                    CheckoutAction.Price(
                        localizedString("merch_order_konbini_payment_fee"),
                        cart.konbiniPaymentFee ?: 0
                    )
                )
            }
            // The shipping row appears whenever a shipping fee is set, even when it is 0.
            if (cart.shippingFee != null) {
                this.items.add(
                    CheckoutAction.Price(
                        localizedString("merch_order_shipping_fee"),
                        cart.shippingFee ?: 0
                    )
                )
            }
            // The total is the sum of item prices plus the fee, plus the KONBINI fee only for
            // KONBINI; shipping is not added. For example, items of 1000 and 500 with a fee of 200
            // and a KONBINI fee of 300 give 2000 for KONBINI and 1700 for CARD.
            this.items.add(
                CheckoutAction.TotalPrice(
                    cart.items.sumBy { it.price } + (cart.fee ?: 0) + (if (alert) {
                        cart.konbiniPaymentFee ?: 0
                    } else {
                        0
                    })
                )
            )
            this.items.add(CheckoutAction.Idle.INSTANCE)
            // A guest gets an account action row. A signed-in user gets the pickup date row for
            // PICKUP carts, then the customer row and the payment row.
            when (verifiedUser) {
                true -> {
                    this.items.add(CheckoutAction.Idle.INSTANCE)
                    this.items.add(CheckoutAction.AccountAction())
                }
                false -> {
                    if (cart.deliveryMethod == DeliveryMethod.PICKUP) {
                        this.items.add(CheckoutAction.PickupDateCell(cart.pickupDate))
                    }
                    this.items.add(CheckoutAction.Customer(customerAddress))
                    when (paymentMethodType) {
                        PaymentMethodType.CARD -> {
                            this.items.add(CheckoutAction.Payment(paymentSessionData?.formatPaymentData(requireContext())))
                        }
                        PaymentMethodType.KONBINI -> {
                            this.items.add(CheckoutAction.Payment(PaymentMethodType.KONBINI.localizedName(requireContext(), null)))
                        }
                        else -> {
                            this.items.add(CheckoutAction.Payment(null))
                        }
                    }
                    this.items.add(CheckoutAction.Idle.INSTANCE)
                }
            }
            // A new adapter is built on every render, so the list always shows the items list that
            // was just rebuilt.
            this.recyclerView.adapter = CartAdapter(
                this.items,
                this,
                this
            )
            swipeRefreshLayout.isRefreshing = false
        } else {
            // On the empty path the old adapter and list stay as they were.
            show(emptyMessageContainer)
        }
    }

    override fun onSelect(dialog: PickupDateCategoryFragment, pickupDate: PickupDate?) {
        pickupDate ?: return
        val cartId = this.cart?.id ?: return
        val api = store?.state?.api ?: return
        // Tapping the date that is already selected clears it; any other date replaces it.
        runCartRequest(when (this.cart?.pickupDate?.id) {
            pickupDate.id -> {
                api.cartAPI.clearPickupDate(cartId)
            }
            else -> {
                api.cartAPI.updatePickupDate(
                    cartId,
                    UpdateCartPickupDateParams(
                        id = pickupDate.id
                    )
                )
            }
        }.map {
            // The dialog is dismissed inside map, so it closes only after the request succeeds.
            dialog.dismiss()
            Cart.fromResponse(it)
        })
    }

    override fun isSelected(pickupDate: PickupDate): Boolean {
        return cart?.pickupDate?.id == pickupDate.id
    }

    override fun onCheckout() {
        // The "pickup_date" picker reports back through onSelect and isSelected.
        PickupDateCategoryFragment().show(childFragmentManager, "pickup_date")
    }

    override fun onRetry() {
        // The editor opens with the current address and reports back through onAddressSelected.
        CustomerInfoFragment().apply {
            withAddress(customerAddress, true)
        }.show(childFragmentManager, "customer_info")
    }

    override fun onAddressSelected(customerAddress: CustomerAddress?) {
        this.customerAddress = customerAddress
        items.firstIndexOrNull {
            it is CheckoutAction.Customer
        }?.also {
            // Only the Customer row is swapped and rebound, if the list has one.
            this.items[it] = CheckoutAction.Customer(this.customerAddress)
            this.recyclerView.adapter?.notifyItemChanged(it)
        }
        updatePurchaseButton()
        // The reload fetches addresses again, and on success customerAddress becomes the server's
        // first address.
        loadPaymentSession()
    }

    override fun onItemRemoved(item: CartItem) {
        val cart = this.cart ?: return
        val session = this.session ?: return
        val orderable = item.orderable
        val api = session.store.state.api
        // The request goes through runCartRequest either way; maybeError is used when the api is
        // missing.
        runCartRequest(if (api == null) {
            maybeError("FespliApi isn't initialized")
        } else {
            // Decrements the item by its orderable's id, and session.onCartUpdated turns the
            // response into the Cart.
            api.cartAPI.decrementItem(cart.id, DecrementCartItemParams(orderable.id)).map {
                session.onCartUpdated(it)
            }
        })
    }

    override fun onItemQuantityChanged(item: CartItem) {
        val cart = this.cart ?: return
        val session = this.session ?: return
        // Quantity changes are delegated to the session, and its result becomes an Observable for
        // runCartRequest.
        runCartRequest(session.updateQuantity(cart, item.orderable).toObservable())
    }

    override fun onItemChanged(item: CartItem) {
        val cart = this.cart ?: return
        val session = this.session ?: return
        val api = session.store.state.api
        runCartRequest(if (api == null) {
            maybeError("FespliApi isn't initialized")
        } else {
            // Removes the whole line by the cart item's own id, unlike onItemRemoved, which works
            // by orderable id.
            api.cartAPI.removeCartItem(cart.id, item.id).map {
                session.onCartUpdated(it)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the store subscription that onViewCreated started, so render is not called without
        // a view.
        stateSubscription?.unsubscribe()
        stateSubscription = null
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.forEach {
            // Each menu item is tinted with the theme's navigationBarTint before the cart and
            // account items are hidden.
            it.applyTint(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    fun resetState() {
        // With paymentSession cleared, loadPaymentSession's ticket fetch condition can pass again,
        // as long as no fetch is marked as running.
        paymentSession = null
        paymentSessionData = null
        loadPaymentSession()
        renderCart()
    }

    fun withCart(cart: Cart): CartFragment {
        // Must be called before the fragment is attached, since onAttach is where the cart is
        // read. It returns this so it can be chained after the constructor.
        arguments = Bundle().apply {
            putParcelable("cart", cart)
        }
        return this
    }

    override fun setupToolbar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Uses this fragment's DisplayInfoProvider title, then invalidates the options menu so
        // onPrepareOptionsMenu runs again.
        actionBar.setTitleText(title)
        activity?.invalidateOptionsMenu()
    }

    fun exitToHome() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onBack() {
        // Nothing happens if the "signin" path does not resolve to a deep link.
        val deepLink = DeepLink.fromPath("signin", requireContext()) ?: return
        store?.also { store ->
            deepLink.open(store)
        }
    }

    fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links in the alert text are opened through the store with the SYSTEM opener.
        store?.dispatch(AppAction.OpenUrl(
            DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)
        ))
    }

    override fun showDialog(fragment: Fragment, tag: String) {
        // Dialogs are added as fragments into cart_container rather than shown in a window.
        addFragment(R.id.cart_container, fragment, tag)
    }

    override fun onBackStackChanged() {
    }

    override fun getHtmlRenderer(): HtmlRenderer?
        = pickerHelper

    override fun onClose() {
        val cart = this.cart ?: return
        // A cart without KONBINI support goes straight to card selection, and paymentMethodType is
        // not changed here.
        if (!cart.supportKonbiniPayment) {
            presentPaymentSelection()
            return
        }
        // Item 0 is CARD and item 1 is KONBINI; the KONBINI label is built with the cart's KONBINI
        // fee.
        context?.also { context ->
            MaterialAlertDialogBuilder(context, 0)
                .setTitle(context.getLocalizedString("payment_method_type_title"))
                .setItems(
                    arrayOf(
                        PaymentMethodType.CARD.localizedName(context, null),
                        PaymentMethodType.KONBINI.localizedName(context, this.cart?.konbiniPaymentFee)
                    )
                ) { _, which ->
                    val paymentMethodType = when (which) {
                        0 -> PaymentMethodType.CARD
                        1 -> PaymentMethodType.KONBINI
                        else -> return@setItems
                    }
                    this@CartFragment.paymentMethodType = paymentMethodType
                    // Only CARD needs a card chosen next. Both choices redraw the list, since
                    // KONBINI changes the fee row, the total and the payment row.
                    if (paymentMethodType == PaymentMethodType.CARD) {
                        presentPaymentSelection()
                    }
                    renderCart()
                }
                .show()
        }
    }

    companion object
}
