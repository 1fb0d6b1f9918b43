/*
 * Runs the purchase of one coin pack from loading to payment. onAttach reads the arguments,
 * onViewCreated fetches the pack when only its name is known and the buyer's addresses when the
 * user isn't a guest, and rebuildItems fills the shared items list that CoinOrderPaymentAdapter
 * shows. The button creates the order, payOrder pays or deletes it, onSuccess confirms a Stripe
 * payment on the server, and showOrderComplete ends the flow. The result callbacks of this package
 * read and write the @JvmField fields and call back into the public methods. onDestroyView
 * disposes every subscription and drops the loading dialog and renderer.
 */
package app.checkout3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CreateCoinOrderParams
import com.solbevia.fespli.model.CoinOrder
import com.solbevia.fespli.model.CoinOrderStatus
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.quarizo.fes.R
import app.action.AppAction
import app.address.AddressListener
import app.address.CustomerInfoFragment
import app.analytics.events.DialogHost
import app.dialog.DisplayInfoProvider
import app.state.DeepLink
import app.state.TicketHolder
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import common.fetchTicketHolders
import io.reactivex.rxjava3.disposables.Disposable
import loading.LoadingDialog
import payment.formatPaymentData as paymentLabel
import util.application
import util.applySchedulers
import util.getLocalizedString
import util.getThemeColor
import util.loadDrawable
import util.stateStore

/**
 * Buying one coin pack: the pack, its price, fees and total, and (when the pack costs money) the
 * buyer and the payment method. The button creates the coin order (POST v1/my/coin_orders); an
 * order that needs payment is confirmed by the user and then paid by card (Stripe payment intent)
 * or konbini (voucher), or deleted when the user declines.
 *
 * The pack comes either as the Parcelable "coin_orderable" or by "name" and "code" (see
 * withArguments), in which case it is fetched (GET v1/coin_orderables/{name}?code=).
 */
class CoinOrderPaymentFragment2 : Fragment(), DisplayInfoProvider, DialogHost, HtmlTextHost, Handler2,
    AddressListener, ItemRefreshListener, PaymentSession.PaymentSessionListener,
    ApiResultCallback<PaymentIntentResult>, View.OnClickListener {

    /**
     * Shows the category's alert message as linked HTML. It is set in onCreateView, so
     * rebuildItems and onImageLoaded must not run before the view exists.
     */
    private lateinit var alertTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionButton: MaterialButton
    /**
     * The adapter holds this same list instance, so rows are rebuilt in place with clear and add.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private val items = arrayListOf<CheckoutItem>()
    /**
     * Made in onViewCreated and cleared in onDestroyView, so getHtmlRenderer gives null outside
     * the view's lifetime.
     */
    private var presenter: HtmlRenderer? = null
    /**
     * Backs the alertDialog property. onCommunicatingStateChanged dismisses it when the payment
     * session stops communicating.
     */
    private var currentAlert: AlertDialog? = null
    private var loadSubscription: Disposable? = null
    private var addressSubscription: Disposable? = null

    /**
     * Read from the arguments. code is also sent with the created order, and it is null when the
     * pack came as a Parcelable.
     */
    private var name: String? = null
    private var code: String? = null

    // Read and written by the result callbacks of this package
    @JvmField var dialog: LoadingDialog? = null
    /**
     * Null until it comes from the arguments or from the fetch. While it is null, requiresPayment
     * is false and the button stays in its not-ready colours.
     */
    @JvmField var coinOrderable: CoinOrderable? = null
    /**
     * The order in flight. payOrder sets it, the card payment intent replaces it, and
     * showOrderComplete clears it. onSuccess does nothing without it.
     */
    @JvmField var coinOrder: CoinOrder? = null
    @JvmField var customerAddress: CustomerAddress? = null
    /**
     * Null until a method is chosen. initPaymentSession presets CARD when the category has no
     * konbini support.
     */
    @JvmField var paymentMethodType: PaymentMethodType? = null
    @JvmField var stripe: Stripe? = null
    @JvmField var paymentSession: PaymentSession? = null
    /**
     * Kept by onPaymentSessionDataChanged. Its payment method id goes into the created order and
     * into the Stripe confirmation.
     */
    @JvmField var paymentSessionData: PaymentSessionData? = null
    @JvmField var orderSubscription: Disposable? = null
    @JvmField var applicationSubscription: Disposable? = null

    /**
     * Sets the arguments for a pack known by name, with an optional code. Returns this so it can
     * be chained.
     */
    fun withArguments(name: String, code: String?): CoinOrderPaymentFragment2 {
        // This replaces any arguments already set. It has to happen before the fragment attaches,
        // since onAttach reads them.
        arguments = Bundle().apply {
            putString("name", name)
            putString("code", code)
        }
        return this
    }

    override fun getTitleResId(): Int? = null

    override fun getTitle(): String? = getLocalizedString("coin_order_payment_title")

    override var alertDialog: AlertDialog?
        get() = currentAlert
        set(value) {
            currentAlert = value
        }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A Parcelable pack takes precedence: when it is present, onViewCreated skips the fetch by
        // name.
        coinOrderable = arguments?.getParcelable("coin_orderable")
        name = arguments?.getString("name")
        code = arguments?.getString("code")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_coin_order_payment, container, false)
        alertTextView = view.findViewById(R.id.coin_order_payment_alert_message)
        recyclerView = view.findViewById(R.id.coin_order_payment_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val decoration = InsetItemDecoration(view.context)
        // setDrawable is called only when loadDrawable returns a drawable.
        view.loadDrawable("v.context")?.let {
            decoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(decoration)
        actionButton = view.findViewById(R.id.coin_order_payment_action_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlRenderer(view.context, this)
        // The adapter gets this fragment as its row listener, which the row handlers cancel and
        // execute serve.
        recyclerView.adapter = CoinOrderPaymentAdapter(items, this)
        actionButton.setOnClickListener(this)

        // Without an API neither fetch starts. The else branch still runs, but initPaymentSession
        // returns early because a missing pack counts as free.
        val api = stateStore?.state?.api
        val name = name
        if (coinOrderable == null && name != null && api != null) {
            loadSubscription?.dispose()
            // Any previous fetch is disposed first. A missing code is sent as an empty string.
            loadSubscription = api.coinOrderAPI.getCoinOrderable(name, code ?: "")
                .map { resource ->
                    // The pack and its category come back as data and included.
                    CoinOrderable.fromIncluded(listOf<CoinOrderIncludedData>(resource.data) + (resource.included ?: listOf())).first()
                }
                .applySchedulers()
                .subscribe(OrderableResultCallback(this, 0), OrderableResultCallback(this, 1))
        } else {
            // A pack that is already known goes straight on to the payment set-up.
            initPaymentSession()
        }

        // The check is != true, so a missing user or a null guest flag still fetches the
        // addresses.
        if (api != null && stateStore?.state?.primaryUser?.isGuest != true) {
            addressSubscription?.dispose()
            addressSubscription = api.userAddressAPI.getAddresses()
                .map { CustomerAddress(it.data) }
                .applySchedulers()
                .subscribe(PaymentResultCallback(this, 2), OrderResultCallback(this, 0))
        }
        // Runs at once with what is known so far. A pack that isn't loaded yet shows only the
        // leading spacer.
        rebuildItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each subscription is disposed and cleared, so no result arrives after the view is gone.
        // A later onViewCreated starts afresh.
        loadSubscription?.dispose()
        loadSubscription = null
        addressSubscription?.dispose()
        addressSubscription = null
        orderSubscription?.dispose()
        orderSubscription = null
        applicationSubscription?.dispose()
        applicationSubscription = null
        dialog?.dismiss()
        dialog = null
        presenter = null
    }

    /** A pack with a price above zero is paid for; a free one (e.g. redeemed by code) is not. */
    fun requiresPayment(): Boolean = (coinOrderable?.price ?: 0) > 0

    /**
     * Fetches the Stripe client once, for a pack that needs payment. With no konbini support the
     * card is the only method and is preset.
     */
    fun initPaymentSession() {
        // A free pack needs neither a method nor a Stripe client.
        if (!requiresPayment()) {
            return
        }
        // A null supportKonbiniPayment counts as unsupported. A method the user has already chosen
        // is kept.
        if (coinOrderable?.category?.supportKonbiniPayment != true && paymentMethodType == null) {
            paymentMethodType = PaymentMethodType.CARD
        }
        // Guards against a second fetch. applicationSubscription stays set until onDestroyView
        // clears it, so this fetch runs at most once per view.
        if (paymentSession != null || applicationSubscription != null) {
            return
        }
        val context = context ?: return
        val client = stateStore?.state?.api ?: return
        val application = application ?: return
        // Success goes to PaymentResultCallback kind 3 and failure to ErrorCallback kind 1.
        applicationSubscription = application.fetchTicketHolders(client, TicketHolder.Unassigned.instance)
            .applySchedulers()
            .subscribe(PaymentResultCallback(this, 3), ErrorCallback(this, context, 1))
    }

    /**
     * Rows: the pack, its price, fee, konbini fee (konbini only) and total; then, for a paid pack,
     * the buyer and the payment method.
     */
    fun rebuildItems() {
        val context = context ?: return
        val orderable = coinOrderable
        // The whole list is rebuilt every time and then redrawn with notifyDataSetChanged.
        items.clear()
        items.add(CheckoutItem.Empty.INSTANCE)
        if (orderable != null) {
            items.add(CheckoutItem.Orderable(orderable))
            // Worked example: price 1000, fee 100, konbini fee 200 with KONBINI chosen gives rows
            // 1000, 100, 200 and total 1300. With CARD chosen, the konbini row is left out and the
            // total is 1100.
            var total = orderable.price ?: 0
            items.add(CheckoutItem.Price(getLocalizedString("coin_order_price"), total))
            // A null or zero fee adds neither a row nor anything to the total.
            orderable.fee?.takeIf { it > 0 }?.let { fee ->
                total += fee
                items.add(CheckoutItem.Price(getLocalizedString("coin_order_fee"), fee))
            }
            orderable.konbiniPaymentFee?.takeIf { it > 0 && paymentMethodType == PaymentMethodType.KONBINI }?.let { fee ->
                total += fee
                items.add(CheckoutItem.Price(getLocalizedString("coin_order_konbini_payment_fee"), fee))
            }
            items.add(CheckoutItem.Price(getLocalizedString("total"), total))
            items.add(CheckoutItem.Empty.INSTANCE)
            if (requiresPayment()) {
                // A null fullNameKana shows the placeholder. Both rows are editable, so tapping
                // them opens the form or the method choice.
                items.add(CheckoutItem.Customer(customerAddress?.fullNameKana, true))
                items.add(CheckoutItem.Payment(methodLabel(context), true))
                items.add(CheckoutItem.Empty.INSTANCE)
            }
        }
        recyclerView.adapter?.notifyDataSetChanged()
        // The alert message is rendered even without a pack; the message is then null.
        renderLinkText(alertTextView, orderable?.category?.alertMessage)
        updateActionButton()
    }

    /** Redraws only the payment method row and the button. */
    fun updatePaymentItem() {
        val context = context ?: return
        // The index is -1 for a free or unloaded pack, and then only the button is updated.
        val index = items.indexOfFirst { it is CheckoutItem.Payment }
        if (index >= 0) {
            items[index] = CheckoutItem.Payment(methodLabel(context), true)
            recyclerView.adapter?.notifyItemChanged(index)
        }
        updateActionButton()
    }

    fun showPaymentMethodSelection() {
        // The current method's id is passed so the chooser can mark it as selected.
        paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
    }

    /**
     * The order is done: a completed order's coins join the balance (a konbini order's once it is
     * paid), a konbini voucher opens in the browser, and the completion sheet shows the category's
     * message.
     */
    fun showOrderComplete(order: CoinOrder) {
        dialog?.dismiss()
        // Cleared so that a later Stripe callback finds no order to confirm.
        coinOrder = null
        val store = stateStore
        val balance = store?.state?.primaryUser?.coinQuantity ?: 0
        if (order.status == CoinOrderStatus.COMPLETED) {
            // Worked example: a balance of 50 and an order quantity of 100 give 150. Any other
            // status leaves the balance unchanged.
            store?.dispatch(AppAction.UpdateUserAccountCoinQuantity(balance + order.quantity))
        }
        order.voucherUrl?.let { url ->
            store?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.SYSTEM)))
        }
        val category = order.orderable.category
        CoinOrderCompleteSheet().withArguments(category.orderType, category.completeMessage)
            .show(childFragmentManager, "coin_order_complete")
    }

    /**
     * The user's answer to the confirmation of a created order. Declined: the order is deleted.
     * Card: a payment intent is made and confirmed through Stripe. Konbini: the payment intent
     * brings the voucher.
     */
    fun payOrder(order: CoinOrder, paymentMethodType: PaymentMethodType, confirmed: Boolean) {
        val context = context ?: return
        val api = stateStore?.state?.api ?: return
        // Set before the request so the callbacks and onSuccess can find the order.
        coinOrder = order
        showLoading(context)
        if (!confirmed) {
            // Declined: the order is deleted. The outcome goes to PaymentResultCallback kind 4 or
            // OrderResultCallback kind 0.
            orderSubscription = api.coinOrderAPI.deleteCoinOrder(order.id)
                .applySchedulers()
                .subscribe(PaymentResultCallback(this, 4), OrderResultCallback(this, 0))
            return
        }
        when (paymentMethodType) {
            PaymentMethodType.CARD -> {
                orderSubscription = api.coinOrderAPI.createStripePaymentIntent(order.id)
                    .applySchedulers()
                    .subscribe({ resource ->
                        val paid = CoinOrder.fromResource(resource) ?: order
                        coinOrder = paid
                        val paymentMethodId = paymentSessionData?.paymentMethod?.id
                        val clientSecret = paid.stripePaymentIntentClientSecret
                        val stripe = stripe
                        if (paymentMethodId != null && clientSecret != null && stripe != null) {
                            // The fragment is the host. The result comes back through
                            // onActivityResult to onSuccess or onError.
                            stripe.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret))
                        } else {
                            // Without a method id, secret or client, only the loading dialog
                            // closes and the order stays open.
                            dialog?.dismiss()
                        }
                    }, ErrorCallback(this, context, 0))
            }
            PaymentMethodType.KONBINI -> {
                // The intent's response, with the voucher, is handled by OrderResultCallback kind
                // 1.
                orderSubscription = api.coinOrderAPI.createStripePaymentIntent(order.id)
                    .applySchedulers()
                    .subscribe(OrderResultCallback(this, 1), ErrorCallback(this, context, 0))
            }
        }
    }

    override fun onClick(v: View) {
        // This throws if the fragment isn't attached; clicks come only from the live view.
        val context = requireContext()
        val orderable = coinOrderable ?: return
        val api = stateStore?.state?.api ?: return
        // An incomplete paid order ignores the click. Only the button colours show this.
        if (requiresPayment() && !isPaymentReady()) {
            return
        }
        // Worked cases: a free pack sends a null method and id, KONBINI sends its method with a
        // null id, and CARD sends the selected payment method's id.
        val paymentMethodType = if (requiresPayment()) paymentMethodType else null
        val paymentMethodId = if (paymentMethodType == PaymentMethodType.CARD) paymentSessionData?.paymentMethod?.id else null
        showLoading(context)
        // The result goes to CoinOrderCallback kind 0, which starts the confirmation step.
        orderSubscription = api.coinOrderAPI.createCoinOrder(CreateCoinOrderParams(orderable.id, paymentMethodType, paymentMethodId, code))
            .applySchedulers()
            .subscribe(CoinOrderCallback(this, 0), ErrorCallback(this, context, 0))
    }

    // Handler2: the payment method row
    override fun cancel() {
        val context = context ?: return
        // When konbini is supported, the user picks CARD or KONBINI, and the konbini label carries
        // its fee. DialogClickListener kind 0 acts on the pick. Otherwise the Stripe chooser opens
        // directly.
        if (coinOrderable?.category?.supportKonbiniPayment == true) {
            AlertDialogBuilder(context, 0)
                .setTitle(getLocalizedString("payment_method_type_title"))
                .setItems(arrayOf(PaymentMethodType.CARD.getDisplayName(context, null),
                    PaymentMethodType.KONBINI.getDisplayName(context, coinOrderable?.konbiniPaymentFee)),
                    DialogClickListener(this, 0))
                .show()
        } else {
            showPaymentMethodSelection()
        }
    }

    // Handler2: the customer row
    override fun execute() {
        // The form opens on the current address. The answer returns through onAddressSelected.
        CustomerInfoFragment().withAddress(customerAddress, false).show(childFragmentManager, "customer_info")
    }

    override fun onAddressSelected(customerAddress: CustomerAddress?) {
        this.customerAddress = customerAddress
        // The whole list is rebuilt because the customer row and the button's readiness both
        // depend on the address.
        rebuildItems()
    }

    /** The completion sheet closed: this screen is done, so it closes as well. */
    override fun refresh() {
        // When hosted in a dialog fragment, the dialog is dismissed. Otherwise the back stack is
        // popped, but only while the fragment is added.
        val parent = parentFragment
        if (parent is DialogFragment) {
            parent.dismiss()
        } else if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        stateStore?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onImageLoaded() {
        // The alert text is rendered again so that images loaded since then appear.
        renderLinkText(alertTextView, coinOrderable?.category?.alertMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the session and the Stripe client see every result, and each acts only on its own
        // request codes.
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
        stripe?.onPaymentResult(requestCode, data, this)
    }

    // Stripe payment result: a paid intent is confirmed on the server
    override fun onSuccess(result: PaymentIntentResult) {
        val context = context ?: return
        val order = coinOrder ?: return
        val api = stateStore?.state?.api ?: return
        // The intent result isn't inspected here. The server confirmation decides, with outcomes
        // going to PaymentResultCallback kinds 0 and 1.
        orderSubscription = api.coinOrderAPI.confirmStripePaymentIntent(order.id)
            .applySchedulers()
            .subscribe(PaymentResultCallback(this, 0), PaymentResultCallback(this, 1))
    }

    override fun onError(e: Exception) {
        // A Stripe failure hides the loading dialog before showing the error.
        dialog?.dismiss()
        context?.let { showError(it, null, e) }
    }

    // PaymentSessionListener

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        if (!isCommunicating) {
            currentAlert?.dismiss()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Session errors are shown without touching the loading dialog.
        context?.let { showError(it, null, Exception(errorMessage)) }
    }

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
        paymentSessionData = data
        // Only the payment row and the button depend on this data.
        updatePaymentItem()
    }

    /**
     * Ready when the buyer has contact details and a method is chosen; a card also needs a
     * selected payment method.
     */
    private fun isPaymentReady(): Boolean {
        // Worked example: a buyer with contact details and KONBINI is ready, while CARD with no
        // selected payment method is not.
        if (customerAddress?.hasContact() != true) return false
        val paymentMethodType = paymentMethodType ?: return false
        if (paymentMethodType == PaymentMethodType.CARD && paymentSessionData?.paymentMethod == null) return false
        return true
    }

    private fun methodLabel(context: Context): String? = when (paymentMethodType) {
        // Null payment data gives a null label, and the row then shows the placeholder.
        PaymentMethodType.CARD -> paymentSessionData?.paymentLabel(context)
        PaymentMethodType.KONBINI -> PaymentMethodType.KONBINI.getDisplayName(context)
        null -> null
    }

    private fun updateActionButton() {
        val context = context ?: return
        // "Purchase" is used when the localized text is missing.
        actionButton.text = getLocalizedString("coin_order_payment_button") ?: "Purchase"
        // Only the colours tell a ready button from one that is not.
        if (coinOrderable != null && (!requiresPayment() || isPaymentReady())) {
            // A missing theme colour falls back to 0, which is fully transparent.
            actionButton.setTextColor(context.getThemeColor("textColorPrimary") ?: 0)
            actionButton.setBackgroundColor(context.getThemeColor("colorPrimary") ?: 0)
        } else {
            actionButton.setTextColor(context.getThemeColor("textColorTertiary") ?: 0)
            actionButton.setBackgroundColor(context.getThemeColor("windowBackgroundTint") ?: 0)
        }
    }

    private fun showLoading(context: Context) {
        // Any earlier loading dialog is closed, so at most one is shown.
        dialog?.dismiss()
        dialog = LoadingDialog(context).also { it.show() }
    }

    companion object
}
