/*
 * Presents a reservation order for payment in a bottom sheet, then places or pays it. onAttach
 * reads the ReservationOrderForm from the arguments and sets the starting quantity. When it can
 * resolve an API client, it also loads a Stripe client with a PaymentSession and fetches the
 * customer's address. updateView rebuilds the price, address and payment rows and switches between
 * the action button and the registration and sign-in buttons; quantity, address, payment-method,
 * session-data and store-event changes all call it. The action button either pays the existing
 * reservationOrder or runs submitPayment; both paths end in notifyOrderCreated, which closes the
 * sheet and reports the orders to the store and the parent fragment.
 */
package app.reservation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.ReservationAction
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.quarizo.fes.R
import app.databinding.ReservationOrderPaymentBinding
import app.reservation.TicketOrderPaymentFragment as ReservationOrderPaymentItem
import app.reservation.TicketOrderPaymentFragment.Customer as Address
import app.reservation.TicketOrderPaymentFragment.Price as Amount
import app.reservation.TicketOrderPaymentFragment.Space as Divider
import app.reservation.TicketOrderPaymentFragment.Orderable as OrderableInfo
import app.reservation.TicketOrderPaymentFragment.PaymentMethod as Payment
import app.reservation.TicketOrderPaymentFragment.Quantity
import app.state.DeepLink
import app.state.OrderAction
import app.state.ReservationOrderForm
import app.state.TicketHolder
import app.state.TicketOrder2
import app.analytics.events.DialogHost
import app.dialog.DisplayInfoProvider
import app.api.ApiClient2
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import app.address.AddressListener
import app.address.CustomerInfoFragment
import payment.formatPaymentData
import util.fespliApplication
import util.getLocalizedString
import util.stateStore
import app.navigation.open
import util.applySchedulers
import store.StateStore
import util.setUpBottomSheet as injectDependencies
import common.fetchTicketHolders as loadReservationOrder
import app.backgrounds.BindingInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import io.reactivex.rxjava3.disposables.Disposable
import util.getDrawableRes
import util.getStringRes
import util.getThemeColor
import util.hideView
import util.showView

/**
 * Reservation order payment
 */
class ReservationOrderPaymentFragment : BottomSheetDialogFragment(), DisplayInfoProvider, DialogHost,
    LicenseAdapter, PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>,
    AddressListener, View.OnClickListener, HtmlTextHost {

    // UI
    private lateinit var toolbar: Toolbar
    /**
     * All these views are assigned in onCreateView, and updateView reads them, so updateView can
     * only run once the view exists.
     */
    private lateinit var alertTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ReservationOrderPaymentAdapter
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var registrationButton: MaterialButton
    private lateinit var signinButton: MaterialButton
    private lateinit var actionButton: MaterialButton

    // Models
    internal var reservationOrderForm: ReservationOrderForm? = null
    /**
     * Changed only through onAddressSelected; isPaymentReady is false until this address has
     * contact info.
     */
    @JvmField var customerAddress: CustomerAddress? = null
    /**
     * When non-null, the action button pays this order by id instead of creating a new one, and
     * onSuccess confirms it.
     */
    @JvmField var reservationOrder: ReservationOrder? = null

    // Helpers
    private var presenter: HtmlRenderer? = null
    /**
     * Assigned together with paymentSession when the order holder's Stripe client loads;
     * onActivityResult routes payment and setup results through it.
     */
    @JvmField var stripe: Stripe? = null
    override var progressDialog: AlertDialog? = null
    /**
     * Created with this fragment as its listener, so session changes come back through
     * onPaymentSessionDataChanged.
     */
    @JvmField var paymentSession: PaymentSession? = null
    /**
     * Latest session data; for CARD its payment method decides readiness and fills the payment
     * row.
     */
    @JvmField var paymentSessionData: PaymentSessionData? = null
    /**
     * Null until a method is chosen, which keeps isPaymentReady false.
     */
    @JvmField var paymentMethodType: PaymentMethodType? = null
    /**
     * Store subscription; it lives from onViewCreated to onDestroyView.
     */
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds only the most recent request; each new call overwrites it, so onDestroy disposes only
     * the last one started.
     */
    @JvmField var disposable: Disposable? = null

    // Order logic
    private var quantity: Int = 1

    /**
     * Null until onViewCreated creates the renderer.
     */
    override fun getHtmlRenderer(): HtmlRenderer? =
        presenter

    override fun getTitle2(): String? = getLocalizedString("reservation_order_payment_title")

    /**
     * Returns a menu item id, not a string resource.
     */
    override fun getTitleResId(): Int? = R.id.menu_help

    /**
     * Picks the client by order target: an Unassigned holder gets a fresh client from the tenant
     * on each read, a TicketCustomer uses the store's api, and other targets yield null, which
     * skips both loads in onAttach.
     */
    val appEnvironment: ApiClient2?
        get() {
            val orderTarget = resolveOrderTarget()
            return when (orderTarget) {
                is TicketHolder.Unassigned -> stateStore?.state?.tenant?.createClient(requireContext())
                is TicketHolder.TicketCustomer -> stateStore?.state?.api
                else -> null
            }
        }

    // Fragment Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing argument leaves the form null, so the quantity below falls back to the
        // EmptyOrder case.
        reservationOrderForm = this.arguments?.getParcelable<ReservationOrderForm>("reservation_order_form")

        // Quantity uses count
        val orderType = reservationOrderForm?.orderType ?: TicketOrder2.EmptyOrder.instance
        // The starting quantity is the number of people covered; for example, a BulkOrder with
        // tickets for 2 and 3 people starts at 5, while an empty or undetermined order starts at
        // 1.
        quantity = when (orderType) {
            is TicketOrder2.IndividualOrder -> orderType.ticket.type.numberOfPeople
            is TicketOrder2.PartyOrder -> orderType.ticket.type.numberOfPeople
            is TicketOrder2.BulkOrder -> orderType.tickets.map { it.type.numberOfPeople }.sum()
            is TicketOrder2.EmptyOrder -> 1
            is TicketOrder2.UndeterminedOrder -> 1
        }

        // Fetches the Stripe client for this holder and starts the payment session on it (card
        // selection and payment confirmation need both).
        this.context?.let { attachedContext ->
            appEnvironment?.let { env ->
                resolveOrderTarget()?.let { hold ->
                    fespliApplication?.let { application ->
                        application.loadReservationOrder(env, hold)
                                .applySchedulers()
                                .subscribe(
                                        { stripe = it; paymentSession = PaymentSession(this, BindingInflater.paymentSessionConfig()).also { session -> session.init(this) } },
                                        { showError(attachedContext, null, it) })
                    }
                }
            }
        }

        // The response data becomes a single-address list; notifyAddressSelections then passes its
        // first entry to onAddressSelected.
        appEnvironment?.let {
            disposable = it.userAddressAPI.getAddresses()
                    .map { listOf(CustomerAddress(it.data)) }
                    .applySchedulers()
                    .subscribe(
                            this::notifyAddressSelections,
                            this::handleError)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs the bottom sheet setup helper on every start, not just the first.
        injectDependencies(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // Ui
        val dataBinding = DataBindingUtil.inflate<ReservationOrderPaymentBinding>(inflater, R.layout.fragment_reservation_order_payment, container, false)
        // Both stay null when no state store is available.
        dataBinding.colors = stateStore?.state?.colors
        dataBinding.strings = stateStore?.state?.strings
        val view = dataBinding.root

        toolbar = view.findViewById<Toolbar>(R.id.reservation_order_payment_toolbar)
        // onToolbarAction returns false for every item, so menu clicks are not consumed here.
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(this::onToolbarAction)

        alertTextView = view.findViewById<TextView>(R.id.reservation_order_payment_alert_message)
        recyclerView = view.findViewById<RecyclerView>(R.id.reservation_order_payment_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        // Starts empty; updateView installs a new adapter with the real rows.
        viewAdapter = ReservationOrderPaymentAdapter(mutableListOf(), this)
        recyclerView.apply {
            setHasFixedSize(true)
            // The divider decoration is added only when the drawable resolves.
            context.getDrawableRes(R.drawable.divider)?.let {
                addItemDecoration(InsetItemDecoration(context).apply {
                    setDrawable(it)
                })
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        registrationButton = view.findViewById<MaterialButton>(R.id.reservation_order_payment_registration_button)
        signinButton = view.findViewById<MaterialButton>(R.id.reservation_order_payment_signin_button)
        actionButton = view.findViewById<MaterialButton>(R.id.reservation_order_payment_action_button)

        // State

        updateView()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getHtmlRenderer returns this renderer from here on.
        presenter = HtmlRenderer(view.context, this)
        // Drops any earlier subscription first, so a recreated view does not register render
        // twice.
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe(this::render)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)
        actionButton.setOnClickListener(this)
        // When isPaymentRequired returns false, CARD is preselected so readiness only waits on the
        // address and card.
        if (!isPaymentRequired()) {
            paymentMethodType = PaymentMethodType.CARD
        }
    }

    override fun onDestroy() {
        // Disposed in onDestroy rather than onDestroyView, because the requests started in
        // onAttach belong to the fragment, not the view.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // render calls updateView, which touches views, so the subscription ends with the view.
        subscription?.unsubscribe()
        subscription = null
    }

    // OnClickListener

    override fun onClick(v: View?) {
        // Registration and sign-in open deep links; the action button pays or submits.
        when (v?.id) {
            R.id.reservation_order_payment_registration_button -> {
                // When no deep link resolves for the path, the click does nothing.
                DeepLink.fromPath("registration", requireContext())?.let { deepLink ->
                    stateStore?.let { deepLink.open(it) }
                }
            }
            R.id.reservation_order_payment_signin_button -> {
                DeepLink.fromPath("signin", requireContext())?.let { deepLink ->
                    stateStore?.let { deepLink.open(it) }
                }
            }
            R.id.reservation_order_payment_action_button -> {
                // The local copy lets the null check hold for the request below.
                val reservationOrder = reservationOrder
                if (reservationOrder != null) {
                    // This progress dialog is dismissed in notifyOrderCreated on success.
                    showProgress(requireContext(), null, requireContext().getString(R.string.progress_title))
                    stateStore?.state?.api?.let {
                        // The paid order is parsed with fromResource; a null parse yields an empty
                        // list.
                        disposable = it.reservationOrderAPI.payOrder(reservationOrder.id)
                                .map { listOfNotNull(ReservationOrder.fromResource(it)) }
                                .applySchedulers()
                                .subscribe(this::notifyOrderCreated, this::handleError)
                    }
                } else {
                    // No order exists yet, so submitPayment builds one from the form.
                    submitPayment()
                }
            }
        }
    }

    override fun onImageLoaded() {
        // Not applicable
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links in the rendered HTML open through the store with the system opener.
        stateStore?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    // Access

    fun resolveOrderTarget(): TicketHolder? {
        // Without a form there is no target, so appEnvironment is also null.
        val orderType = reservationOrderForm?.orderType ?: return null

        // Only individual and empty orders resolve to a holder; bulk, party and undetermined
        // orders return null.
        return when (orderType) {
            is TicketOrder2.BulkOrder -> null
            is TicketOrder2.IndividualOrder -> TicketHolder.TicketCustomer(orderType.ticket)
            is TicketOrder2.PartyOrder -> null
            is TicketOrder2.EmptyOrder -> TicketHolder.Unassigned.instance
            is TicketOrder2.UndeterminedOrder -> null
        }
    }

    // App Logic

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        // Only the end of communication matters here; the start changes nothing.
        if (!isCommunicating) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Reached through stripe.onPaymentResult in onActivityResult; it confirms the current
     * reservationOrder by id and does nothing when there is no order, context or api.
     */
    override fun onSuccess(result: PaymentIntentResult) {
        context?.let { ctx ->
            stateStore?.state?.api?.let { api ->
                reservationOrder?.let { order ->
                    disposable = api.reservationOrderAPI.confirm(order.id)
                            .map { listOfNotNull(ReservationOrder.fromResource(it)) }
                            .applySchedulers()
                            .subscribe({ notifyOrderCreated(it) }, { showError(ctx, null, it) })
                }
            }
        }
    }

    /**
     * Session errors are wrapped in an Exception carrying only the message.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        context?.let { ctx -> showError(ctx, null, Exception(errorMessage)) }
    }

    override fun onError(e: Exception) {
        context?.let { ctx -> showError(ctx, null, e) }
    }

    /**
     * Storing the address and redrawing also refreshes readiness and the action button colors.
     */
    override fun onAddressSelected(customerAddress: CustomerAddress?) {
        this.customerAddress = customerAddress
        updateView()
    }

    // Event handling

    private fun render(event: AppEvent, state: AppState) {
        // Only these four event kinds redraw; any other event returns without updating.
        when (event) {
            is AppEvent.Updated -> Unit
            is AppEvent.ResetEvent -> Unit
            is AppEvent.LoadEvent -> Unit
            is AppEvent.RefreshEvent -> Unit
            else -> return
        }

        updateView()
    }

    // Listeners

    private fun onToolbarAction(item: MenuItem): Boolean {
        return false
    }

    // Payment

    private fun isPaymentReady(): Boolean {
        // A missing address counts the same as an address without contact info.
        if (!(customerAddress?.hasContact() ?: false)) {
            return false
        }

        // CARD also needs a payment method chosen in the session; KONBINI needs only the address.
        when (paymentMethodType ?: return false) {
            PaymentMethodType.CARD -> {
                paymentSessionData?.paymentMethod ?: return false
            }
            PaymentMethodType.KONBINI -> Unit
        }

        // Ready
        return true
    }

    fun isPaymentRequired(): Boolean {
        // Reads skipPayment from the orderable; a missing form or orderable gives false.
        return reservationOrderForm?.orderable()?.skipPayment ?: false
    }

    /**
     * A missing user counts as a guest, so this kind of target shows the sign-in buttons.
     */
    private fun isUserTargeted(): Boolean {
        val targetCustomer = reservationOrderForm?.reservation?.targetCustomer
        // Only the third target customer kind depends on the signed-in user
        return if (targetCustomer?.ordinal == 2) {
            stateStore?.state?.user?.isGuest ?: true
        } else {
            false
        }
    }

    fun submitPayment() {
        // Ends silently; updateView shows the not-ready state through the button colors.
        if (!isPaymentReady()) {
            return
        }

        val reservationOrderForm = reservationOrderForm ?: return
        val paymentMethodType = paymentMethodType ?: return
        // Only CARD carries a payment method id into the order; KONBINI sends null.
        val paymentMethodId = when (paymentMethodType) {
            PaymentMethodType.CARD -> this.paymentSessionData?.paymentMethod?.id
            PaymentMethodType.KONBINI -> null
        }

        // The first three distribution methods go straight to confirmation
        when (reservationOrderForm.reservation.distributionMethod.ordinal) {
            // These cases go through the confirmation dialog in createPaymentMethod.
            0, 1, 2 -> {
                createPaymentMethod(paymentMethodType, paymentMethodId)
            }
            else -> {
                // Other distribution methods branch on the form type; any other type does nothing.
                when (reservationOrderForm.formType) {
                    is OrderAction.PaymentOrder -> {
                        val context = requireContext()
                        // Shown before the card check, so that check's error appears with progress
                        // already on screen.
                        showProgress()

                        if (paymentMethodType == PaymentMethodType.CARD) {
                            // The card must also be ready to charge according to the session, not
                            // just selected.
                            if (paymentSessionData?.isPaymentReadyToCharge != true) {
                                showError(context, null, Exception("Payment not ready"))
                                return
                            }
                        }

                        // The property is read again because the local copy above shadows only its
                        // non-null value.
                        val currentForm = this.reservationOrderForm ?: return
                        // The placed order is confirmed, then paid (card through Stripe, konbini by its voucher).
                        currentForm.createOrder(context, quantity, paymentMethodType, paymentMethodId)
                                .applySchedulers()
                                .subscribe(CustomerAddressResultHandler(this, 0), CustomerAddressResultHandler(this, 1))
                    }
                    is OrderAction.PaymentBatchOrder -> createPaymentMethod(paymentMethodType, paymentMethodId)
                    else -> Unit
                }
            }
        }
    }

    /**
     * When isPaymentRequired returns false, the method list is skipped and card selection opens
     * directly.
     */
    override fun showPaymentMethodChooser() {
        if (!isPaymentRequired()) {
            showPaymentMethodSelection()
            return
        }

        context?.let {
            val dialogBuilder = AlertDialogBuilder(it, 0).setTitle(it.getStringRes("payment_method_type_title"))

            // The chooser lists CARD first and KONBINI second; the KONBINI label is given the
            // form's konbini fee.
            val options = arrayOf(
                    PaymentMethodType.CARD.getDisplayName(it, null),
                    PaymentMethodType.KONBINI.getDisplayName(it, reservationOrderForm?.orderable()?.konbiniPaymentFee)
            )
            // The tapped index is looked up in PaymentMethodType.values(), so the option order
            // above must match the enum's declaration order.
            dialogBuilder.setItems(options) { _, which ->
                paymentMethodType = PaymentMethodType.values()[which]
                // Picking CARD opens Stripe's card selection at once; KONBINI only redraws.
                if (paymentMethodType == PaymentMethodType.CARD) {
                    showPaymentMethodSelection()
                }
                updateView()
            }
            dialogBuilder.show()
        }
    }

    override fun showCustomerInfo() {
        // The customer info sheet opens as a child fragment with the current address.
        val fragment = CustomerInfoFragment()
        fragment.withAddress(customerAddress, false)
        fragment.show(childFragmentManager, "customer_info")
    }

    fun showPaymentMethodSelection() {
        // The current card id is passed so it appears preselected.
        paymentSession?.presentPaymentMethodSelection(this.paymentSessionData?.paymentMethod?.id)
    }

    // Actions

    override fun increaseQuantity(item: Quantity) {
        // The hard cap here is 8, separate from the orderable's maxQuantity, which only sets
        // whether the row's increase control is enabled.
        if (quantity < 8) {
            quantity += 1
            updateView()
        }
    }

    override fun decreaseQuantity(item: Quantity) {
        // Quantity never drops below 1.
        if (quantity > 1) {
            quantity -= 1
            updateView()
        }
    }

    private fun createPaymentMethod(paymentMethodType: PaymentMethodType, paymentMethodId: String?) {
        // Without a context neither the dialog nor the order can be created.
        val context = context ?: return
        val message = reservationOrderForm?.reservation?.confirmMessage
        // The confirmation cannot be dismissed by tapping outside. The subscriber below receives the user's
        // answer.
        confirm(context, null, message, cancelable = false)
                .subscribe { confirmed ->
                    if (confirmed) {
                        // Nothing happens when the user declines.
                        showProgress()
                        reservationOrderForm?.createOrder(context, quantity, paymentMethodType, paymentMethodId)
                                ?.applySchedulers()
                                ?.subscribe(this::notifyOrderCreated, { showError(context, null, it) })
                    }
                }
    }

    private fun notifyAddressSelections(addresses: List<CustomerAddress>) {
        // An empty list passes null, which clears the address.
        onAddressSelected(addresses.firstOrNull())
    }

    fun notifyOrderCreated(reservationOrder: List<ReservationOrder>) {
        // The sheet is dismissed before the dispatch; the dispatch and parent callback are skipped
        // when the form has no reservation.
        progressDialog?.dismiss()

        dismiss()

        val reservation = reservationOrderForm?.reservation ?: return
        // The created orders are published to the store, then handed to the parent when it is a
        // ReservationsListener.
        stateStore?.dispatch(AppAction.Reservation2(ReservationAction.CreateReservationOrders(reservationOrder)))

        (parentFragment as? ReservationsListener)?.onOrdersLoaded(reservation, reservationOrder)
    }

    fun updateView() {
        // A guest that the reservation wants identified sees the registration and sign-in buttons
        // and the account description. Anyone else sees the action button and the reservation's
        // alert message.
        if (isUserTargeted()) {
            hideView(actionButton)
            showView(registrationButton)
            showView(signinButton)

            // Alert
            applyLinkText(alertTextView, getLocalizedString("reservation_order_account_description"))
        } else {
            showView(actionButton)
            hideView(registrationButton)
            hideView(signinButton)

            // Handle payment ready
            if (isPaymentReady()) {
                // Ready and not-ready states differ only in colors; an unresolved theme attribute
                // becomes color 0.
                actionButton.setTextColor(requireContext().getThemeColor("textColorPrimary") ?: 0)
                actionButton.setBackgroundColor(requireContext().getThemeColor("colorPrimary") ?: 0)
            } else {
                actionButton.setTextColor(requireContext().getThemeColor("textColorTertiary") ?: 0)
                actionButton.setBackgroundColor(requireContext().getThemeColor("windowBackgroundTint") ?: 0)
            }

            // Alert message
            applyLinkText(alertTextView, reservationOrderForm?.reservation?.alertMessage)
        }

        // List
        val context = requireContext()
        // Without an orderable the list stays as it was.
        val orderable = reservationOrderForm?.orderable() ?: return
        val isKonbini = paymentMethodType == PaymentMethodType.KONBINI
        // The list opens and closes the order block with a Divider row.
        val list = arrayListOf<ReservationOrderPaymentItem>(Divider).apply {
            // Order info
            add(OrderableInfo(orderable))
            // Increase is enabled below maxQuantity, which defaults to 1 when unset and so
            // disables it; decrease is enabled above 1.
            add(Quantity(getLocalizedString("quantity") ?: "quantity", quantity, quantity < (orderable.maxQuantity
                    ?: 1), quantity > 1))
            // Price, fee and konbini fee add up to the total; for example, a price of 1000, a fee
            // of 200, quantity 3 and a konbini fee of 300 give 3000 + 600 + 300 = 3900.
            var purchaseCost = (orderable.price ?: 0) * quantity
            add(Amount(getLocalizedString("reservation_order_price"), purchaseCost))
            // -- Order total price
            orderable.fee?.takeIf { it > 0 }?.let {
                // The fee is charged per unit and only added when positive.
                purchaseCost += it * quantity
                add(Amount(getLocalizedString("reservation_order_fee"), it * quantity))
            }
            // The konbini fee is charged once per order, only when KONBINI is selected and the fee
            // is positive.
            orderable.konbiniPaymentFee?.takeIf { it > 0 && isKonbini }?.let { fee ->
                purchaseCost += fee
                add(Amount(getLocalizedString("reservation_order_konbini_payment_fee"), fee))
            }
            add(Amount(getLocalizedString("total"), purchaseCost))
            add(Divider)

            // Targeted guests get no address or payment rows.
            if (!isUserTargeted()) {
                // Delivery info
                val addressName = customerAddress?.fullNameKana
                add(Address(addressName, true))
                when (paymentMethodType) {
                    PaymentMethodType.CARD -> {
                        // The card row shows the session data formatted for display, or null
                        // before any session data arrives.
                        val cardNumber = paymentSessionData?.formatPaymentData(context)
                        add(Payment(cardNumber, true))
                    }
                    PaymentMethodType.KONBINI -> {
                        add(Payment(PaymentMethodType.KONBINI.getDisplayName(context), true))
                    }
                    // With no method chosen, the payment row is still added, with empty text.
                    null -> add(Payment(null, true))
                }
                add(Divider)
            }
        }
        // A fresh adapter replaces the old one on every redraw.
        val adapter = ReservationOrderPaymentAdapter(list, this)
        recyclerView.adapter = adapter
    }

    fun showProgress() {
        context?.let {
            // "Updating" is used when the localized title is missing.
            showProgress(it, getLocalizedString("progress_title") ?: "Updating", "")
        }
    }

    private fun handleError(throwable: Throwable) {
        context?.let {
            showError(it, null, throwable)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        context?.let {
            // The session sees the result first, then Stripe handles it as a payment result and
            // again as a setup result.
            paymentSession?.handlePaymentData(requestCode, resultCode, data)
            stripe?.onPaymentResult(requestCode, data, this)

            // Setup callback
            stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
                // A completed setup only triggers a redraw.
                override fun onSuccess(result: SetupIntentResult) {
                    updateView()
                }

                override fun onError(e: Exception) {
                    // The qualifier is needed because this anonymous callback has its own onError.
                    this@ReservationOrderPaymentFragment.showError(it, null, e)
                }
            }
            )
        }
    }

    // PaymentSessionListener

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        // Every session change updates readiness and the card row.
        this.paymentSessionData = data
        updateView()
    }

    companion object

    /**
     * Status cases for the order-created check in OrderStatusResultHandler: cases 1 to 5 count as
     * placed (no payment left to submit), every other status maps to 0. GUESS: which five statuses
     * are placed is shown nowhere; these are the ones that need no further payment.
     */
    object EnumMappings {
        /**
         * The IntArray starts as all zeros, so statuses not listed keep 0; entries are indexed by
         * ordinal, which ties them to the enum's declaration order.
         */
        @JvmField
        val `$SwitchMap$com$solbevia$fespli$model$ReservationOrderStatus`: IntArray =
            IntArray(ReservationOrderStatus.values().size).also {
                it[ReservationOrderStatus.COMPLETED.ordinal] = 1
                it[ReservationOrderStatus.WIN.ordinal] = 2
                it[ReservationOrderStatus.APPLIED.ordinal] = 3
                it[ReservationOrderStatus.PURCHASED.ordinal] = 4
                it[ReservationOrderStatus.WAITING_FOR_CONFIRMATION.ordinal] = 5
            }
    }
}
