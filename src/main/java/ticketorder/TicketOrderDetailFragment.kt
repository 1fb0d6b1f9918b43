/*
 * Shows one ticket order in a bottom sheet: its line items, fees, total, customer, payment method
 * and status rows in a recycler list, plus an action area while the order waits for payment. The
 * order comes from the fragment arguments at attach time and is drawn once the view exists. Fresh
 * order detail and the user's address are then loaded, and each reply stores its result and calls
 * renderItems, which rebuilds the whole list. The action button either opens the order's voucher
 * URL or, after a confirm dialog, asks the backend for a payment intent that Stripe then confirms.
 * Stripe results return through onActivityResult into onSuccess or onError.
 */
package ticketorder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderStatus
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
import app.databinding.TicketOrderDetailBinding
import dates.formatDate
import dates.formatDateTime
import app.analytics.events.DialogHost
import app.analytics.events.ButtonStylesKt.applyPrimaryStyle as applyPrimaryTextTint
import common.fetchTicketHolders
import util.register
import util.fespliApplication
import util.getLocalizedString
import util.stateStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.state.DeepLink
import app.state.TicketHolder
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import util.registerCallback
import app.reservation.OrderCompleteDialog
import ordercomplete.OrderCompleteListener
import util.applySchedulers
import app.backgrounds.BindingInflater
import util.loadDrawable
import store.StateStore
import ticketorder.ArtistDetailBindingBase.CategoryItem
import ticketorder.ArtistDetailBindingBase.CustomerItem
import ticketorder.ArtistDetailBindingBase.InfoItem
import ticketorder.ArtistDetailBindingBase.MethodItem
import ticketorder.ArtistDetailBindingBase.OrderItem
import ticketorder.ArtistDetailBindingBase.OrderableItem
import ticketorder.ArtistDetailBindingBase.PriceItem
import ticketorder.ArtistDetailBindingBase.QuantityItem
import ticketorder.ArtistDetailBindingBase.SpacerItem
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.hide
import util.localize
import util.resolveColorAttr
import util.show
import util.updateText

/**
 * Implements many callback interfaces so that it can pass itself to the adapter, the HTML
 * renderer, the payment session and Stripe as their listener.
 */
class TicketOrderDetailFragment
  : BottomSheetDialogFragment(),
    DisplayInfoProvider, DialogHost, PaymentListener,
    HtmlTextHost, FragmentManager.OnBackStackChangedListener,
    PaymentSession.PaymentSessionListener, ApiResultCallback<PaymentIntentResult>,
    View.OnClickListener, OrderCompleteListener {

  // No title resource is given; the title text comes from getTitle2 instead.
  override fun getTitleResId(): Int? = null
  // Shown by payTicketOrder and dismissed on payment success, on an incomplete intent response, or
  // when communication stops.
  override var progressDialog: AlertDialog? = null

  private lateinit var toolbar: Toolbar
  private lateinit var recyclerView: RecyclerView
  private lateinit var actionContainer: LinearLayout
  private lateinit var actionTextView: TextView
  private lateinit var actionButton: MaterialButton

  // Set from the "order" argument in onAttach and replaced by server replies; when it is null,
  // renderItems lists nothing.
  @JvmField var order: TicketOrder? = null
  // Holds at most one payment-related request (confirm dialog, intent update or post-payment
  // reload); each new one disposes the previous one.
  private var pendingPayment: Disposable? = null
  // Cleared in onDestroyView so that late replies cannot touch views that are gone.
  private val viewDisposables = CompositeDisposable()
  private var detailAdapter: HtmlRenderer? = null
  private var storeSubscription: StateStore.StoreSubscription? = null
  // Copied from the order once, in onViewCreated, and not updated on reload; it decides the
  // konbini fee row, the method row and what the pay button does.
  private var paymentMethod: PaymentMethodType? = null
  @JvmField var customerAddress: CustomerAddress? = null
  private var items = arrayListOf<ArtistDetailBindingBase>()
  // Non-null means the payment-method load was already started; it is disposed only in onDestroy,
  // so it outlives view recreation.
  @JvmField var setupSubscription: Disposable? = null

  // Set together with paymentSession in onStripeMethodsLoaded; while null, the safe calls skip
  // result handling and payment confirmation.
  @JvmField var stripe: Stripe? = null
  @JvmField var paymentSession: PaymentSession? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Drops any earlier subscription first so that a recreated view does not leave two
    // subscriptions active.
    storeSubscription?.unsubscribe()
    storeSubscription = stateStore?.subscribe(this::render)

    detailAdapter = HtmlRenderer(view.context, this)
    // Removed again in onDestroyView.
    childFragmentManager.addOnBackStackChangedListener(this)

    // The click goes to onClick, which checks the view id.
    actionButton.setOnClickListener(this)

    // Must run after onAttach has read the arguments, otherwise it stays null.
    paymentMethod = order?.paymentMethodType

    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
    toolbar.setNavigationOnClickListener { onNavigateBack() }
    // The first draw uses the order from the arguments; the reloads below redraw when they arrive.
    renderItems()

    // Load payment methods for registered users
    if (paymentSession == null) {
      val user = stateStore?.state?.primaryUser
      // Guest users and a load already in flight or done are skipped.
      if (user != null && !user.isGuest && setupSubscription == null) {
        val context = this.context
        if (context != null) {
          // If there is no tenant or client, setupSubscription stays null, so a later
          // onViewCreated tries again.
          setupSubscription = stateStore?.state?.primaryTenant?.createClient(context)
              ?.let { apiClient ->
                fespliApplication
                    ?.fetchTicketHolders(apiClient, TicketHolder.Unassigned.instance)
                    ?.applySchedulers()
                    ?.subscribe({ onStripeMethodsLoaded(it) },
                        { error -> showError(context, null, error) })
              }
        }
      }
    }

    // A reply that TicketOrder.fromResponse cannot turn into an order is dropped, and the argument
    // order stays on screen.
    order?.id?.let { orderId ->
      stateStore?.state?.api?.let { api ->
        api.ticketOrderAPI.fetchOrderDetail(orderId)
            .applySchedulers()
            .subscribe({ TicketOrder.fromResponse(it)?.let { order -> onOrderDetailReceived(order) } },
                { error -> context?.let { showError(it, null, error) } }).also { viewDisposables.add(it) }
      }
    }

    // The response data becomes a one-element list, so onAddressLoaded ends up storing that single
    // address.
    stateStore?.state?.primaryTenant?.createClient(requireContext())?.let { client ->
      client.userAddressAPI.getAddresses()
          .map { response -> listOf(CustomerAddress(response.data)) }
          .applySchedulers()
          .subscribe({ onAddressLoaded(it) },
              { error -> context?.let { showError(it, null, error) } }).also { viewDisposables.add(it) }
    }
  }

  // Every store event and state is ignored; the subscription exists but draws nothing.
  private fun render(event: AppEvent, state: AppState) = Unit

  private fun onOrderDetailReceived(order: TicketOrder) {
    this.order = order
    renderItems()
  }

  private fun onAddressLoaded(addresses: List<CustomerAddress>) {
    this.customerAddress = addresses.firstOrNull()
    renderItems()
  }

  // Creating the PaymentSession with the publishable key and calling init registers this fragment
  // as its listener.
  private fun onStripeMethodsLoaded(stripe: Stripe) {
    this.stripe = stripe
    paymentSession = PaymentSession(this, BindingInflater.getPublishableKey()).also { it.init(this) }
  }

  // Pops the back stack of the parent's parent manager, then registers a deep link to the ticket
  // order page "my_tickets" with the store.
  override fun onDismiss() {
    parentFragment?.parentFragmentManager?.popBackStack()
    DeepLink.fromPath("ticket_order?page=${"MY_TICKETS".lowercase()}",
        requireContext())?.let { deepLink ->
      stateStore?.let { store -> registerCallback(deepLink, store) }
    }
  }

  override fun onStart() {
    super.onStart()
    register()
  }

  // Runs before onCreateView and onViewCreated, so the order is ready for the first render.
  override fun onAttach(context: Context) {
    super.onAttach(context)
    order = arguments?.getParcelable("order")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    toolbar.setNavigationOnClickListener(null)
    storeSubscription?.unsubscribe()
    storeSubscription = null
    childFragmentManager.removeOnBackStackChangedListener(this)
    viewDisposables.clear()
    // Disposing here also stops a pending confirm dialog, payment intent request or reload;
    // setupSubscription is kept until onDestroy.
    pendingPayment?.dispose()
  }

  override fun onDestroy() {
    setupSubscription?.dispose()
    super.onDestroy()
  }

  fun onNavigateBack() {
    (context as? MainActivity)?.updateToolbarForFragment(null)
  }

  override fun onCommunicatingStateChanged(communicating: Boolean) {
    // Only the end of communication is handled; a start shows nothing.
    if (!communicating) progressDialog?.dismiss()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = Unit
  override fun onPrepareOptionsMenu(menu: Menu) = Unit

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Options menu callbacks below are no-ops, so no menu items appear.
    setHasOptionsMenu(true)

    val binding = DataBindingUtil.inflate<TicketOrderDetailBinding>(inflater,
        R.layout.fragment_ticket_order_detail,
        container,
        false)
    // Colors and strings are bound once from the current state and are not refreshed later.
    binding.colors = stateStore?.state?.colors
    binding.strings = stateStore?.state?.strings

    binding.root.let { root ->
      toolbar = root.findViewById(R.id.ticket_order_detail_toolbar)

      recyclerView = root.findViewById(R.id.ticket_order_detail_recycler_view)
      // Item decoration and fixed size are set once here; renderItems only swaps the adapter.
      recyclerView.layoutManager = LinearLayoutManager(root.context)

      val decoration = InsetItemDecoration(root.context).apply {
        loadDrawable(root.context)?.let { setDrawable(it) }
      }
      recyclerView.addItemDecoration(decoration)
      recyclerView.setHasFixedSize(true)

      // Bottom action area
      actionContainer = root.findViewById(R.id.ticket_order_detail_action_container)
      actionTextView = root.findViewById(R.id.ticket_order_detail_action_message)
      actionButton = root.findViewById(R.id.ticket_order_detail_action_button)

      return root
    }
  }

  // Needs the views bound in onCreateView and an attached context, because requireContext throws
  // when detached.
  fun renderItems() {
    val context = requireContext()
    // Bottom action area
    if (order?.status == TicketOrderStatus.WAITING_FOR_PAYMENT) {
      actionContainer.show()
      actionButton.show()
      applyPrimaryTextTint(actionButton)

      // An order with a voucher URL gets the konbini button label, any other order gets the
      // payment label.
      val buttonKey = if (order?.voucherUrl != null) {
        "ticket_order_detail_button_konbini"
      } else "ticket_order_detail_button_payment"
      actionButton.updateText(context.localize(buttonKey))

      // The message is chosen by the order's own method type, not by the paymentMethod field; the
      // expiry date fills the format, or an empty string if it is missing.
      val message = if (order?.paymentMethodType == PaymentMethodType.KONBINI) {
        context.localize("ticket_order_detail_message_konbini") ?: ""
      } else context.localize("ticket_order_detail_message") ?: ""
      showLinkText(actionTextView, String.format(message, order?.expireAt?.formatDateTime() ?: ""))
    } else {
      actionContainer.hide()
    }

    // Colors are applied even when the action area is hidden; an unresolved attribute falls back
    // to 0.
    actionButton.setTextColor(requireContext().resolveColorAttr("textColorPrimary") ?: 0)
    actionButton.setBackgroundColor(requireContext().resolveColorAttr("colorPrimary") ?: 0)

    // Each render builds a fresh list starting with a spacer.
    items = arrayListOf<ArtistDetailBindingBase>().apply { add(SpacerItem) }

    order?.let {
      // The item count fills "ticket_count_format"; for example, three items give format(3).
      val count = it.items.count()
      val category = it.category
      items.add(CategoryItem(category = category))
      items.addAll(it.items.mapIndexed { index, qnt ->
        OrderItem(index + 1, qnt, category)
      })

      // Subtotal
      items.add(PriceItem(label = getLocalizedString("ticket_count_format")?.format(count),
          amount = it.items.map { it.price }.sum()))
      // Item fees plus the category fee, with nulls dropped: item fees 100, null and 200 with a
      // category fee of 50 give 350.
      items.add(PriceItem(getLocalizedString("ticket_order_fee"),
          (it.items.map { it.fee } + it.category.fee).filterNotNull().sum()))

      // Konbini fee
      if (needsPaymentConfirmation()) {
        // While in-app payment is pending, the category's konbini fee is shown only if konbini is
        // the chosen method and the fee is above 0.
        it.category.konbiniPaymentFee?.let { fee ->
          if (fee > 0 && paymentMethod == PaymentMethodType.KONBINI) {
            items.add(PriceItem(label = getLocalizedString("ticket_order_konbini_payment_fee"),
                amount = fee))
          }
        }
      } else {
        // Otherwise the konbini fee recorded on the order is shown whenever it is above 0.
        it.konbiniPaymentFee?.let { fee ->
          if (fee > 0) {
            items.add(PriceItem(label = getLocalizedString("ticket_order_konbini_payment_fee"),
                amount = fee))
          }
        }
      }

      // Total price
      items.add(PriceItem(label = getLocalizedString("total"), amount = it.price))
      items.add(SpacerItem)

      // Name and method can be edited only while needsPaymentConfirmation is true.
      items.add(CustomerItem(customerName = customerAddress?.fullNameKana,
          isEditable = needsPaymentConfirmation()))
      // Settled orders show their stored method as read-only; pending orders show the konbini
      // label if konbini is chosen, else an empty editable row.
      items.add(if (!needsPaymentConfirmation()) {
        MethodItem(label = it.paymentMethodType?.getDisplayName(context,
            it.category.konbiniPaymentFee), isEditable = false)
      } else {
        if (paymentMethod == PaymentMethodType.KONBINI) {
          MethodItem(
              label = PaymentMethodType.KONBINI.getDisplayName(context, it.category.konbiniPaymentFee),
              isEditable = true)
        } else MethodItem(label = null, isEditable = true)
      })
      items.add(SpacerItem)

      items.add(InfoItem(context.localize("ticket_order_ref_number"), it.refNumber))
      // The key is built from the status name in lower case, e.g. WAITING_FOR_PAYMENT gives
      // "ticket_order_status_waiting_for_payment"; a null status throws.
      items.add(InfoItem(context.localize("ticket_order_status"),
          context.localize("ticket_order_status_${it.status!!.name.lowercase()}")))
      items.add(InfoItem(context.localize("ticket_order_created_at"), it.createdAt.formatDate()))
      // The expiry row appears only when the order waits for payment and has an expiry time.
      if (it.expireAt != null && it.status == TicketOrderStatus.WAITING_FOR_PAYMENT) {
        items.add(InfoItem(context.localize("ticket_order_expire_at"),
            it.expireAt?.formatDateTime()))
        items.add(SpacerItem)
      }

    } ?: return
    // A new adapter is set on every render, with this fragment passed as both listeners.
    recyclerView.adapter = OrderPaymentAdapter(items, this@TicketOrderDetailFragment,
        this@TicketOrderDetailFragment)
  }

  // True only for an order that waits for payment without a voucher URL, which is the in-app
  // payment path.
  fun needsPaymentConfirmation() =
      order?.status == TicketOrderStatus.WAITING_FOR_PAYMENT && order?.voucherUrl == null

  override fun getTitle2(): String?
    = getLocalizedString("ticket_order_detail_title")

  override fun onImageLoaded() = Unit
  override fun getHtmlRenderer(): HtmlRenderer? = detailAdapter
  // Quantity callbacks from the adapter are ignored here.
  override fun decreaseOrderableQuantity(item: OrderableItem) = Unit
  override fun increaseOrderableQuantity(item: OrderableItem) = Unit

  override fun decreaseQuantity(item: QuantityItem) = Unit
  override fun increaseQuantity(item: QuantityItem) = Unit

  override fun onLinkClick(widget: TextView, url: Uri) {
    // Links in the message open with the system opener.
    stateStore?.dispatch(AppAction.OpenUrl(DeepLink(url.toString(), DeepLink.Opener.SYSTEM)))
  }

  override fun onBackStackChanged() = Unit
  fun onRetry() = Unit

  override fun onClick(v: View?) {
    // Clicks do nothing while no order is loaded, and for any status other than
    // WAITING_FOR_PAYMENT.
    val order = this.order ?: return
    val voucherUrl = order.voucherUrl
    when (v?.id) {
      R.id.ticket_order_detail_action_button -> when (order.status) {
        TicketOrderStatus.WAITING_FOR_PAYMENT -> {
          if (voucherUrl != null) {
            // Voucher orders are paid outside the app, so the voucher opens in a browser.
            stateStore?.dispatch(AppAction.OpenUrl(DeepLink(voucherUrl, DeepLink.Opener.BROWSER)))
          } else {
            // With no chosen payment method the click does nothing; otherwise payment starts only
            // once the user answers true.
            paymentMethod?.let { type ->
              pendingPayment?.dispose()
              pendingPayment = confirm(requireContext(), null,
                  getLocalizedString("ticket_order_pay_confirm_message"))
                  .subscribe { confirmed -> if (confirmed) payTicketOrder(type, order) }
            }
          }
        }
        else -> Unit
      }
    }
  }

  override fun onPaymentSessionDataChanged(data: PaymentSessionData) = Unit

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Nothing is forwarded once the fragment is detached.
    val context = this.context ?: return

    // Payment session handling
    paymentSession?.handlePaymentData(requestCode, resultCode, data)

    // Stripe SDK handling
    stripe?.onPaymentResult(requestCode, data, this)
    // A finished setup redraws the list; a failed one shows the error.
    stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
      override fun onSuccess(result: SetupIntentResult) {
        renderItems()
      }

      override fun onError(e: Exception) {
        this@TicketOrderDetailFragment.showError(context, null, e)
      }
    })
  }

  // Dismisses progress and shows the completion dialog first, then reloads the order through
  // pendingPayment so that the screen reflects the paid state.
  override fun onSuccess(result: PaymentIntentResult) {
    progressDialog?.dismiss()
    showOrderCompleteDialog()

    order?.id?.let { orderId ->
      stateStore?.state?.api?.let { api ->
        pendingPayment?.dispose()
        pendingPayment = api.ticketOrderAPI.fetchOrderDetail(orderId)
            .applySchedulers()
            .subscribe({ TicketOrder.fromResponse(it)?.let { order -> onOrderComplete(order) } },
                { error -> context?.let { showError(it, null, error) } })
      }
    }
  }

  override fun onError(e: Exception) {
    // Errors are shown only while the fragment is attached.
    val context = this.context ?: return
    showError(context, null, e)
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    val context = this.context ?: return
    // The message string is wrapped in an Exception so it can go through the same showError path.
    showError(context, null, Exception(errorMessage))
  }

  private fun showOrderCompleteDialog() {
    // The completion message comes from the first item's orderable category; it is null when the
    // order has no items.
    val orderable = order?.items?.firstOrNull()?.orderable
    OrderCompleteDialog().apply {
      withArguments(this@TicketOrderDetailFragment.getLocalizedString("ticket_order_complete_title"),
          orderable?.category?.completeMessage,
          this@TicketOrderDetailFragment.getLocalizedString("ticket_order_complete_confirm"))
      show(this@TicketOrderDetailFragment.childFragmentManager, "order_complete")
    }
  }

  /**
   * Pays an order that waits for card payment: the backend makes its Stripe payment intent, then
   * Stripe confirms it with the order's payment method, and the result comes back through
   * onActivityResult (onSuccess reloads the order). Other methods pay through their voucher.
   */
  private fun payTicketOrder(type: PaymentMethodType, order: TicketOrder) {
    // Only card payments continue; any other type returns without showing anything.
    if (type != PaymentMethodType.CARD) return
    val api = stateStore?.state?.api ?: return
    val context = requireContext()
    showProgress(context, null, context.getString(R.string.progress_title))
    pendingPayment?.dispose()
    pendingPayment = api.ticketOrderAPI.updateTicketOrderPaymentIntent(order.id)
        .applySchedulers()
        .subscribe({ response ->
          val updated = TicketOrder.fromResponse(response) ?: run { progressDialog?.dismiss(); return@subscribe }
          // A missing client secret or payment method id dismisses progress and stops without an
          // error message.
          val secret = updated.stripePaymentIntentClientSecret ?: run { progressDialog?.dismiss(); return@subscribe }
          val methodId = updated.paymentMethodId ?: run { progressDialog?.dismiss(); return@subscribe }
          // Passing this as the host sends the Stripe result back through onActivityResult.
          stripe?.confirmPayment(this, ConfirmPaymentIntentParams.createWithPaymentMethodId(methodId, secret))
        }, { error -> showError(context, null, error) })
  }

  // Stores the reloaded order and redraws, like onOrderDetailReceived.
  private fun onOrderComplete(order: TicketOrder) {
    this.order = order
    renderItems()
  }

  companion object
}
