/*
 * Runs the checkout screen for a ticket category: the customer sets quantities, picks an address
 * and a payment method, then places the order. The category and orderables from the arguments, the
 * quantities map and the chosen address and payment state are the shared state that rebuildItems
 * turns into the rows of one list adapter. For signed-in users, subscribePaymentState loads the
 * address and, when no session exists, the Stripe payment session; store reset, load and refresh
 * events clear the session and run that load again. The action button posts the order, then either
 * confirms a card payment through Stripe or opens the order detail.
 */
package ticketorder

import app.address.AddressListener
import app.address.CustomerInfoFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.TicketOrderParam
import com.solbevia.fespli.api.TicketOrderParamItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import com.solbevia.fespli.model.User
import app.action.AppAction
import app.action.Action as AppEvent
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.quarizo.fes.R
import util.applyTint
import common.fetchTicketHolders
import app.databinding.TicketOrderPaymentBinding
import app.state.DeepLink
import app.state.TicketHolder
import app.analytics.events.DialogHost
import util.loadDrawable
import util.applySchedulers
import util.findIndex
import util.application
import util.getL10nString as getStringResource
import util.store
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.backgrounds.BindingInflater
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import util.openDeepLink
import payment.formatPaymentData as paymentLabel
import store.StateStore as Store
import util.themeColor
import ticketorder.ArtistDetailBindingBase.CategoryItem
import ticketorder.ArtistDetailBindingBase.CustomerItem
import ticketorder.ArtistDetailBindingBase.MethodItem
import ticketorder.ArtistDetailBindingBase.OrderableItem
import ticketorder.ArtistDetailBindingBase.PriceItem
import ticketorder.ArtistDetailBindingBase.QuantityItem
import ticketorder.ArtistDetailBindingBase.SpacerItem
import util.getLocalizedString
import util.getThemeColor
import util.hide
import util.show

/**
 * Acts as the listener for the adapter rows, the HTML links, the address picker, the child back
 * stack, the Stripe session and the payment results, so most callbacks below end in rebuildItems
 * or updateActionButtons.
 */
class TicketOrderPaymentFragment : Fragment(), DisplayInfoProvider, DialogHost, PaymentListener, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, AddressListener, FragmentManager.OnBackStackChangedListener, PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>, View.OnClickListener {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var registrationButton: MaterialButton
    private lateinit var signinButton: MaterialButton
    private lateinit var actionButton: MaterialButton
    /**
     * Built in onViewCreated; until then getHtmlRenderer returns null.
     */
    private var paymentHelper: HtmlRenderer? = null
    private var storeSubscription: Store.StoreSubscription? = null
    /**
     * Also serves as an in-flight flag: subscribePaymentState starts no second ticket-holder load
     * while this is non-null.
     */
    @JvmField var loadSubscription: Disposable? = null
    private var paymentSubscription: Disposable? = null
    private val refreshSubscriptions = CompositeDisposable()
    /**
     * Backing field for alertDialog; the order flow and onCommunicatingStateChanged dismiss
     * whatever dialog is held here.
     */
    private var dialog: AlertDialog? = null

    private var category: TicketOrderableCategory? = null
    /**
     * Empty when the "orderables" argument is missing; with exactly one entry the screen shows a
     * single quantity stepper instead of a row per orderable.
     */
    private var orderables: ArrayList<TicketOrderable> = arrayListOf()
    @JvmField var customerAddress: CustomerAddress? = null

    /**
     * Null means no method is chosen yet, which keeps isPaymentReady false.
     */
    @JvmField var paymentMethodType: PaymentMethodType? = null

    @JvmField var stripe: Stripe? = null
    @JvmField var paymentSession: PaymentSession? = null
    @JvmField var paymentSessionData: PaymentSessionData? = null

    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by a notify call.
     */
    private val items = arrayListOf<ArtistDetailBindingBase>()
    /**
     * Keyed by orderable id; holds the unit count the order request is built from.
     */
    private var quantities = hashMapOf<Int, Int>()

    override fun getTitleResId(): Int? = null

    override fun getTitle2(): String? = getStringResource("ticket_order_payment_title")

    /**
     * Reads the "category" and "orderables" arguments before any view exists, so onViewCreated and
     * rebuildItems can rely on them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        category = arguments?.getParcelable("category")
        orderables = arguments?.getParcelableArrayList("orderables") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onPrepareOptionsMenu to run for this fragment.
        setHasOptionsMenu(true)

        val binding = DataBindingUtil.inflate<TicketOrderPaymentBinding>(inflater, R.layout.fragment_ticket_order_payment, container, false)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        val view = binding.root
        // Falls back to 0 when the theme does not resolve the attribute.
        val primaryColor = view.context.themeColor("colorPrimary") ?: 0

        swipeRefreshLayout = view.findViewById(R.id.ticket_order_payment_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)

        recyclerView = view.findViewById(R.id.ticket_order_payment_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val decoration = InsetItemDecoration(view.context)
        // The decoration only receives a drawable when one is returned; otherwise it keeps its
        // own.
        view.loadDrawable("v.context")?.let {
            decoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(decoration)
        recyclerView.setHasFixedSize(true)

        registrationButton = view.findViewById(R.id.ticket_order_payment_registration_button)
        signinButton = view.findViewById(R.id.ticket_order_payment_signin_button)

        actionButton = view.findViewById(R.id.ticket_order_payment_action_button)

        return view
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) dialog?.dismiss()
    }

    /**
     * The DialogHost dialog slot is stored in the private dialog field, so the dialog code and
     * this class see the same instance.
     */
    override var alertDialog: AlertDialog? set(dialog) {
        this.dialog = dialog
    }

        get() = dialog

    /**
     * Both link methods use the HtmlTextHost defaults; the overrides only pick that interface's
     * implementation.
     */
    override fun showLinkText(view: TextView, item: String?) = super<HtmlTextHost>.showLinkText(view, item)

    override fun renderLinkText(view: TextView, item: String?) = super<HtmlTextHost>.renderLinkText(view, item)

    override fun getHtmlRenderer(): HtmlRenderer? = paymentHelper

    /**
     * Links in rendered text are opened through the store with the system opener, not inside this
     * screen.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onImageLoaded() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so a recreated view does not reset the payment session
        // twice per event.
        storeSubscription?.unsubscribe()
        storeSubscription = store?.subscribe { event, _ ->
            when (event) {
                is AppEvent.ResetEvent, is AppEvent.LoadEvent, is AppEvent.RefreshEvent -> {
                    resetPaymentSession()
                }
            }
        }

        paymentHelper = HtmlRenderer(view.context, this)

        swipeRefreshLayout.setOnRefreshListener(this)

        childFragmentManager.addOnBackStackChangedListener(this)

        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        actionButton.setOnClickListener(this)

        // Without konbini support, card is the only method and is preset; otherwise the type stays
        // null until choosePaymentMethod sets it.
        if (category == null || category?.supportKonbiniPayment != true) {
            paymentMethodType = PaymentMethodType.CARD
        }
        recyclerView.adapter = OrderPaymentAdapter(items, this, this)

        // A single orderable starts at 1 ticket and cannot go below that; with several, each
        // starts at 0 so the customer picks per row.
        if (orderables.size == 1) {
            quantities[orderables.first().id] = 1
        } else {
            orderables.forEach {
                quantities[it.id] = 0
            }
        }
        rebuildItems()

        // Starts the first address and session load; later loads go into refreshSubscriptions.
        paymentSubscription = subscribePaymentState()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tints every menu item, then hides the cart and account entries on this screen.
        for (index in 0 until menu.size()) {
            menu.getItem(index).applyTint(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Releases every subscription and the back-stack listener so no callback reaches the destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        storeSubscription?.unsubscribe()
        storeSubscription = null
        loadSubscription?.dispose()
        loadSubscription = null
        paymentSubscription?.dispose()
        paymentSubscription = null
        refreshSubscriptions.clear()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Pull-to-refresh reloads the address (and the session when missing); the spinner is stopped
     * in the load callbacks.
     */
    override fun onRefresh() {
        refreshSubscriptions.add(subscribePaymentState())
    }

    /**
     * Called on store reset, load and refresh events: the old session and chosen card are dropped,
     * a new load starts and the rows are rebuilt without a method label.
     */
    private fun resetPaymentSession() {
        paymentSession = null
        paymentSessionData = null
        refreshSubscriptions.add(subscribePaymentState())
        rebuildItems()
    }

    private val user: User? get() = store?.state?.primaryUser

    /**
     * Does two things: for a signed-in, non-guest user with no session and no load in flight it
     * fetches ticket holders, feeding the result to setupPaymentSession. It then always fetches
     * the customer's addresses and returns that subscription.
     */
    private fun subscribePaymentState(): Disposable {
        if (paymentSession == null) {
            // Guests and a running load skip the session step; the address request below still
            // runs.
            user?.let { user ->
                if (user.isGuest || loadSubscription != null) return@let
                context?.let { context ->
                    store?.state?.primaryTenant?.createClient(context)?.let { apiClient ->
                        application?.let { application ->
                            loadSubscription = application.fetchTicketHolders(apiClient, TicketHolder.Unassigned.instance)
                                    .applySchedulers()
                                    .subscribe(this::setupPaymentSession) { throwable ->
                                        loadSubscription = null
                                        // Clearing loadSubscription first lets the next refresh
                                        // try the session load again.
                                        showError(context, null, throwable)
                                    }
                        }
                    }
                }
            }
        }

        // Without a tenant client there is nothing to load; a never-disposed empty disposable is
        // returned so callers can still add it.
        val apiClient = store?.state?.primaryTenant?.createClient(requireContext()) ?: return EmptyDisposable.NEVER
        return apiClient.userAddressAPI.getAddresses()
                .map { CustomerAddress(it.data) }
                .applySchedulers()
                .subscribe({ address ->
                    setAddress(address)
                    // Both outcomes stop the swipe spinner, so a failed load does not leave it
                    // spinning.
                    swipeRefreshLayout.isRefreshing = false
                }, { throwable ->
                    swipeRefreshLayout.isRefreshing = false
                    context?.let { showError(it, null, throwable) }
                })
    }

    /**
     * Clears the finished load and any session, so the next subscribePaymentState call can start a
     * fresh session load.
     */
    private fun setupPaymentSession(isLoaded: Boolean) {
        loadSubscription = null
        paymentSession = null
        paymentSessionData = null
    }

    /** The Stripe client is kept and this screen's payment session set up with it; the finished load is let go. */
    private fun setupPaymentSession(stripe: Stripe) {
        this.stripe = stripe
        // Passing this to init makes this fragment receive the session callbacks
        // onPaymentSessionDataChanged and onError.
        paymentSession = PaymentSession(this, BindingInflater.getPublishableKey()).also { it.init(this) }
        loadSubscription = null
    }

    /**
     * Replaces only the customer row in place; guests have no such row, so for them only the
     * buttons are updated.
     */
    private fun setAddress(address: CustomerAddress?) {
        customerAddress = address

        items.findIndex { it is CustomerItem }?.let { index ->
            items[index] = CustomerItem(customerAddress?.fullNameKana, true)
            recyclerView.adapter?.notifyItemChanged(index)
        }

        updateActionButtons()
    }

    /**
     * Rebuilds every row from the current state in the order spacer, category, quantity rows,
     * total, spacer, then for signed-in users customer, method and a closing spacer.
     */
    fun rebuildItems() {
        val context = requireContext()
        // No category means no rows; the list stays as it was.
        val category = category ?: return

        updateActionButtons()
        items.clear()
        items.add(SpacerItem)
        items.add(CategoryItem(category))
        if (orderables.size == 1) {
            val orderable = orderables.first()
            val quantity = quantities[orderable.id] ?: 1
            val title = getStringResource("ticket_order_quantity") ?: "quantity"
            // The two flags are computed as below-the-cap and above-1, the same limits
            // increaseQuantity and decreaseQuantity use; the cap is the orderable's maxQuantity or
            // 8. For example, a quantity of 8 with no maxQuantity gives false, true.
            items.add(QuantityItem(title, quantity, quantity < (orderable.maxQuantity ?: 8), quantity > 1))
        } else {
            orderables.forEach { orderable ->
                val quantity = quantities[orderable.id] ?: 0
                // Here the lower limit is 0 rather than 1, since an orderable may be left out of
                // the order.
                items.add(OrderableItem(orderable, quantity, quantity < (orderable.maxQuantity ?: 8), quantity > 0))
            }
        }
        // Sums price times quantity over all orderables, skipping any without a quantity entry;
        // for example, prices 1000 and 500 with quantities 2 and 0 give 2000.
        items.add(PriceItem(getStringResource("total"), orderables.fold(0) { total, item ->
            val quantity = quantities[item.id] ?: return@fold total
            total + (item.price * quantity)
        }))
        items.add(SpacerItem)
        // The customer and method rows exist only for non-guest users; a null user gets neither.
        user?.let { user ->
            if (!user.isGuest) {
                items.add(CustomerItem(customerAddress?.fullNameKana, true))
                val title = when (paymentMethodType) {
                    PaymentMethodType.CARD -> paymentSessionData?.paymentLabel(context)
                    PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.getDisplayName(context)
                    else -> null
                }
                items.add(MethodItem(title, true))
                items.add(SpacerItem)
            }
        }
        // Every row is replaced on each rebuild, so the whole data set is refreshed.
        recyclerView.adapter?.notifyDataSetChanged()

        // Also ends a pull-to-refresh, since rebuilding means the screen is current.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun updateActionButtons() {
        // A missing user counts as a guest and sees the registration and sign-in buttons.
        when (user?.isGuest ?: true) {
            true -> {
                actionButton.hide()
                registrationButton.show()
                signinButton.show()
            }
            else -> {
                actionButton.show()
                registrationButton.hide()
                signinButton.hide()
                // The action button stays visible and clickable when not ready; only its colors
                // change, so onClick checks readiness again.
                when (isPaymentReady()) {
                    false -> {
                        actionButton.setTextColor(requireContext().getThemeColor("textColorTertiary") ?: 0)
                        actionButton.setBackgroundColor(requireContext().getThemeColor("windowBackgroundTint") ?: 0)
                    }
                    else -> {
                        actionButton.setTextColor(requireContext().getThemeColor("textColorPrimary") ?: 0)
                        actionButton.setBackgroundColor(requireContext().getThemeColor("colorPrimary") ?: 0)
                    }
                }
            }
        }
    }

    /**
     * Ready needs an address with contact details and a chosen method type.
     */
    private fun isPaymentReady(): Boolean {
        if (customerAddress?.hasContact() != true) return false
        val paymentMethodType = paymentMethodType ?: return false
        // Card payments need a selected payment method as well
        if (paymentMethodType == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) return false
        return true
    }

    override fun confirm(context: Context, style: String?, title: String?, message: String?, titleResId: String?, canCancel: Boolean): Observable<Boolean> {
        return super<DialogHost>.confirm(context, style, title, message, titleResId, canCancel)
    }

    /**
     * Opens the address screen as a child fragment, prefilled with the current address.
     */
    override fun showCustomerInfo() {
        val fragment = CustomerInfoFragment()
        fragment.withAddress(customerAddress, false)
        fragment.show(childFragmentManager, "customer_info")
    }

    /**
     * Konbini-capable categories first get a two-item dialog, where index 0 is card and any other
     * index is konbini; other categories go straight to the Stripe method picker.
     */
    override fun choosePaymentMethod() {
        if (category?.supportKonbiniPayment == true) {
            context?.let { context ->
                AlertDialogBuilder(context, 0)
                        .setTitle(context.getLocalizedString("payment_method_type_title"))
                        .setItems(arrayOf(PaymentMethodType.CARD.getDisplayName(context, null), PaymentMethodType.KONBINI.getDisplayName(context, category?.konbiniPaymentFee))) { _, which ->
                            paymentMethodType = if (which == 0) PaymentMethodType.CARD else PaymentMethodType.KONBINI
                            // Choosing card opens the Stripe picker right away; konbini needs no
                            // further input.
                            if (paymentMethodType == PaymentMethodType.CARD) presentPaymentSelection()
                            rebuildItems()
                        }
                        .show()
            }
        } else {
            // Card is the only option here, and it was preset in onViewCreated.
            presentPaymentSelection()
        }
    }

    /**
     * Only used by the single-orderable layout, so the first orderable is the one shown; the count
     * never drops below 1, and the rows are rebuilt even when it does not change.
     */
    override fun decreaseQuantity(item: QuantityItem) {
        val orderable = orderables.first()
        var quantity = quantities[orderable.id] ?: 0
        if (quantity > 1) {
            quantity -= 1
            quantities[orderable.id] = quantity
        }
        rebuildItems()
    }

    /**
     * Stops at maxQuantity, or 8 when it is unset, matching the flag computed in rebuildItems.
     */
    override fun increaseQuantity(item: QuantityItem) {
        val orderable = orderables.first()
        var quantity = quantities[orderable.id] ?: 0
        if (quantity < (orderable.maxQuantity ?: 8)) {
            quantity += 1
            quantities[orderable.id] = quantity
        }
        rebuildItems()
    }

    /**
     * Per-row stepper for multi-orderable orders; the floor is 0 instead of 1.
     */
    override fun decreaseOrderableQuantity(item: OrderableItem) {
        var quantity = quantities[item.orderable.id] ?: 0
        if (quantity > 0) {
            quantity -= 1
            quantities[item.orderable.id] = quantity
        }
        rebuildItems()
    }

    /**
     * Same cap as increaseQuantity, applied to the row's own orderable.
     */
    override fun increaseOrderableQuantity(item: OrderableItem) {
        var quantity = quantities[item.orderable.id] ?: 0
        if (quantity < (item.orderable.maxQuantity ?: 8)) {
            quantity += 1
            quantities[item.orderable.id] = quantity
        }
        rebuildItems()
    }

    /**
     * Does nothing before setupPaymentSession has created the session; the current method id is
     * passed so the picker can mark it.
     */
    fun presentPaymentSelection() {
        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }

    /**
     * Session errors carry only a message, so it is wrapped in an Exception for showError; nothing
     * is shown once the fragment is detached.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        val context = context ?: return
        showError(context, null, Exception(errorMessage))
    }

    /**
     * Keeps the new session data and rewrites only the method row's label, then refreshes the
     * buttons, since a chosen card can make payment ready.
     */
    override fun onPaymentSessionDataChanged(sessionData: PaymentSessionData) {
        paymentSessionData = sessionData

        val context = requireContext()
        items.findIndex { it is MethodItem }?.let { index ->
            val title = when (paymentMethodType) {
                PaymentMethodType.CARD -> paymentSessionData?.paymentLabel(context)
                PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.getDisplayName(context)
                else -> null
            }
            items[index] = MethodItem(title, true)
            recyclerView.adapter?.notifyItemChanged(index)
        }
        updateActionButtons()
    }

    /**
     * Reached through stripe.onPaymentResult in onActivityResult; it only closes the current
     * dialog.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        dialog?.dismiss()
    }

    /**
     * Failure path of the same payment-result callback.
     */
    override fun onError(e: Exception) {
        val context = context ?: return
        showError(context, null, e)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ticket_order_payment_registration_button -> {
                DeepLink.fromPath("registration", requireContext())?.let { deepLink ->
                    store?.let { openDeepLink(deepLink, it) }
                }
            }
            R.id.ticket_order_payment_signin_button -> {
                DeepLink.fromPath("signin", requireContext())?.let { deepLink ->
                    store?.let { openDeepLink(deepLink, it) }
                }
            }
            // Builds the request only when ready and when category, method type and API are
            // present; any missing value ends the click silently.
            R.id.ticket_order_payment_action_button -> {
                if (!isPaymentReady()) return
                val context = requireContext()
                val categoryId = category?.id ?: return
                val paymentMethodType = paymentMethodType ?: return
                val api = store?.state?.api ?: return
                val items = arrayListOf<TicketOrderParamItem>()
                orderables.forEach { orderable ->
                    val quantity = quantities[orderable.id] ?: 0
                    // Each unit becomes its own entry; for example, quantities {A: 2, B: 1} give
                    // [A, A, B], and 0 adds nothing.
                    repeat(quantity) {
                        items.add(TicketOrderParamItem(orderable.id))
                    }
                }
                val parameters = TicketOrderParam(categoryId, items, paymentMethodType)
                // The progress message is closed in the response handler below or by
                // onCommunicatingStateChanged.
                showMessage(context, null, context.getString(R.string.progress_title))

                paymentSubscription = api.ticketOrderAPI.order(parameters)
                        .applySchedulers()
                        .subscribe({ response ->
                            dialog?.dismiss()
                            // The order is published to the store before any payment step, so
                            // other screens see it even if confirmation fails.
                            val order = TicketOrder.fromResponse(response) ?: return@subscribe
                            store?.dispatch(AppAction.TicketOrderUpdated(order))
                            // A card order is paid here through Stripe; a konbini order shows its detail with the voucher.
                            val secret = order.stripePaymentIntentClientSecret
                            val methodId = paymentSessionData?.paymentMethod?.id
                            // All three must hold for Stripe confirmation; otherwise, for example
                            // a card order without a client secret, the detail is shown instead.
                            if (paymentMethodType == PaymentMethodType.CARD && secret != null && methodId != null) {
                                stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(methodId, secret))
                            } else {
                                TicketOrderDetailFragment().apply { arguments = Bundle().apply { putParcelable("order", order) } }
                                        .show(childFragmentManager, "ticket_order_detail")
                            }
                        }, { throwable ->
                            showError(context, null, throwable)
                        })
            }
        }
    }

    override fun onAddressSelected(address: CustomerAddress) {
        setAddress(address)
    }

    /**
     * Child dialogs such as the customer info and order detail change the back stack, so the
     * activity redraws its toolbar.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbar(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When detached nothing is forwarded, since the error path below needs a context.
        val context = context ?: return
        // Each result is offered in turn to the session (method picker), to the payment-intent
        // handler (which calls back onSuccess or onError here) and to the setup-intent handler.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
        stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
            override fun onSuccess(setupResult: SetupIntentResult) {
                // A completed setup may change the saved method, so every row is rebuilt.
                rebuildItems()
            }

            override fun onError(throwable: Exception) {
                showError(context, null, throwable)
            }
        })
    }
}
