/*
 * Shows one reservation order in a bottom sheet as a list of price, customer, payment and status
 * rows, and drives paying for it. The order comes from the "reservation_order" argument set by
 * withReservationOrder, and onAttach refetches it and the customer address; Stripe payment setup
 * starts only for signed-in non-guest users. API responses, store events, payment session updates,
 * address picks and the method chooser all end in renderOrderDetails, which rebuilds the row
 * adapter from scratch. The action button either opens the order's voucher URL or sends the chosen
 * payment method to the server, after which notifyOrderSelected closes the sheet and reports the
 * result. Work started in onAttach is disposed in onDestroy, view-bound work in onDestroyView.
 */
package app.reservation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarSectionBinding
import app.api.ApiClient2 as ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.api.UpdateReservationOrderParams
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
import app.address.AddressListener
import app.address.CustomerInfoFragment
import app.dialog.DisplayInfoProvider
import util.expandBottomSheet
import common.fetchTicketHolders as fetchUnassignedTickets
import dates.formatDate
import dates.formatDateTime
import payment.formatPaymentData as paymentMethodLabel
import util.findApplication
import util.findStore
import util.localizedString
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import io.reactivex.rxjava3.disposables.Disposable
import app.state.DeepLink
import app.state.TicketHolder
import app.backgrounds.BindingInflater
import util.applySchedulers
import app.reservation.TicketOrderPaymentFragment.Customer as AddressRow
import app.reservation.TicketOrderPaymentFragment.Space as Divider
import app.reservation.TicketOrderPaymentFragment.Orderable as Header
import app.reservation.TicketOrderPaymentFragment.Info as InfoRow
import app.reservation.TicketOrderPaymentFragment.PaymentMethod as PaymentMethodRow
import app.reservation.TicketOrderPaymentFragment.Price as PriceRow
import app.reservation.TicketOrderPaymentFragment.Quantity as QuantityRow
import store.StateStore
import app.analytics.events.DialogHost
import app.analytics.events.applyPrimaryTextTint
import util.getDrawable
import util.getLocalizedString
import util.hide
import util.setButtonText
import util.show

/**
 * Implements many listener interfaces so that adapter rows, Stripe's PaymentSession, payment
 * intent results, the address picker, the action button and link text all call back into this one
 * fragment.
 */
class ReservationOrderDetailFragment : BottomSheetDialogFragment(),
    DisplayInfoProvider,
    DialogHost,
    LicenseAdapter,
    PaymentSession.PaymentSessionListener,
    ApiResultCallback<PaymentIntentResult>,
    AddressListener,
    View.OnClickListener,
    HtmlTextHost {

  override fun getTitle2(): String?
    = localizedString("reservation_order_detail_title")
  override fun getTitleResId(): Int?
    = null

  lateinit var toolbar: Toolbar
  lateinit var recyclerView: RecyclerView
  lateinit var viewManager: LinearLayoutManager
  lateinit var viewAdapter: ReservationOrderPaymentAdapter
  lateinit var actionMessageTextView: TextView
  lateinit var actionButton: MaterialButton

  /**
   * Starts as the argument copy and is replaced by the fetched order; while null,
   * renderOrderDetails hides the button and leaves the row list untouched.
   */
  @JvmField var reservationOrder: ReservationOrder? = null
  /**
   * Set by whichever address fetch or address pick finishes last; only its fullNameKana reaches
   * the customer row.
   */
  @JvmField var customerAddress: CustomerAddress? = null

  /**
   * Created only in subscribePaymentSetup; until then presentPaymentSelection does nothing.
   */
  @JvmField var paymentSession: PaymentSession? = null
  /**
   * Filled by onPaymentSessionDataChanged; a card payment in onClick needs its
   * isPaymentReadyToCharge to be true, and the card row label comes from it.
   */
  var paymentSessionData: PaymentSessionData? = null
  /**
   * Stays null when payment is skipped and nothing was picked in the chooser, in which case
   * onClick returns without updating the order.
   */
  @JvmField var paymentMethodType: PaymentMethodType? = null
  /**
   * Exists only between onViewCreated and onDestroyView, so getHtmlRenderer returns null outside
   * that window.
   */
  private var sheetHelper: HtmlRenderer? = null
  override fun getHtmlRenderer(): HtmlRenderer? = sheetHelper
  var stripe: Stripe? = null
  /**
   * Non-null while payment setup is in flight; the success callback clears it, and both setup call
   * sites check it to avoid starting setup twice.
   */
  @JvmField var paymentInitSubscription: Disposable? = null
  override var progressDialog: AlertDialog? = null
  /**
   * Store subscription tied to the view; replaced in onViewCreated and removed in onDestroyView.
   */
  var subscription: StateStore.StoreSubscription? = null
  var disposable: Disposable? = null
  private var addressDisposable: Disposable? = null
  private var viewAddressDisposable: Disposable? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Null when the fragment was not built through withReservationOrder.
    reservationOrder = arguments?.getParcelable<ReservationOrder>("reservation_order")
    // listOfNotNull makes flatMapIterable emit nothing when fromResource yields null, so an
    // unreadable response keeps the argument copy; fetch errors are ignored.
    findStore()?.state?.api?.let { api ->
      reservationOrder?.id?.let { orderId ->
        disposable = api.reservationOrderAPI.getReservationOrder(orderId)
            .flatMapIterable { listOfNotNull(ReservationOrder.fromResource(it)) }
            .applySchedulers()
            .subscribe(
                { order ->
                  reservationOrder = order
                  renderOrderDetails()
                },
                {})
      }
    }
    // The response is wrapped as a one-element list and its first entry becomes the address;
    // errors are ignored here.
    findClientForOrder()?.let { api ->
      addressDisposable = api.userAddressAPI.getAddresses()
          .map { listOf(CustomerAddress(it.data)) }
          .applySchedulers()
          .subscribe(
              { addresses ->
                customerAddress = addresses.firstOrNull()
                renderOrderDetails()
              },
              {})
    }
    val primaryUser = findStore()?.state?.user
    // Guests get no payment setup, so the card row has no session data for them.
    if (primaryUser != null && !primaryUser.isGuest && paymentInitSubscription == null) {
      paymentInitSubscription = subscribePaymentSetup()
    }
  }

  override fun onActivityResult(
      requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returns early without a context because the error callback below needs one.
    val context = context ?: return
    // The same result is offered to the payment session and to both Stripe result handlers.
    paymentSession?.handlePaymentData(requestCode, resultCode, data)
    stripe?.onPaymentResult(requestCode, data, this)
    stripe?.onSetupResult(requestCode, data, object : ApiResultCallback<SetupIntentResult> {
      override fun onSuccess(result: SetupIntentResult) {
        renderOrderDetails()
      }
      override fun onError(e: Exception) {
        showError(context, null, e)
      }
    })
  }

  /**
   * [PaymentSession.PaymentSessionListener] implementation
   */
  override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
    // Stored so that the card label and the readiness check in onClick see the latest session
    // state.
    paymentSessionData = data
    renderOrderDetails()
  }

  /**
   * [ApiResultCallback] implementation
   */
  override fun onSuccess(result: PaymentIntentResult) {
    // After Stripe reports success, the order is confirmed on the server and the local order, not
    // a refetched one, is passed to notifyOrderSelected.
    context?.let { context ->
      val api = findStore()?.state?.api ?: return
      val order = reservationOrder ?: return
      disposable = api.reservationOrderAPI.confirm(order.id)
          .applySchedulers()
          .subscribe(
              { notifyOrderSelected(listOf(order)) },
              { e -> showError(context, null, e) })
    }
  }

  override fun onError(e: Exception) {
    context?.let { context ->
      showError(context, null, e)
    }
  }

  override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
    // Only the end of communication is handled; this listener never shows the dialog itself.
    if (!isCommunicating) {
      progressDialog?.dismiss()
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    // The message is wrapped in an Exception so the shared showError path can be reused.
    context?.let { context ->
      showError(context, null, Exception(errorMessage))
    }
  }

  override fun onLinkClick(widget: TextView, uri: Uri) {
    // Link taps are handed to the store as an OpenUrl action with the SYSTEM opener.
    findStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
  }

  override fun increaseQuantity(item: QuantityRow) {}

  override fun decreaseQuantity(item: QuantityRow) {}

  /**
   * Re-renders so rows can pick up the loaded image.
   */
  override fun onImageLoaded() {
    renderOrderDetails()
  }

  override fun onAddressSelected(address: CustomerAddress?) {
    customerAddress = address
    renderOrderDetails()
  }

  override fun showCustomerInfo() {
    val fragment = CustomerInfoFragment()
    fragment.withAddress(customerAddress, false)
    // Shown as a child fragment under the "customer_info" tag with the current address passed in.
    fragment.show(childFragmentManager, "customer_info")
  }

  override fun showPaymentMethodChooser() {
    // When payment is not skipped, the Stripe method picker opens first; the type dialog below
    // opens in either case.
    if (!isPaymentSkipped) {
      presentPaymentSelection()
    }
    val context = context ?: return
    // Item 0 maps to CARD and any other index to KONBINI; the KONBINI entry is labelled with the
    // orderable's konbiniPaymentFee.
    MaterialAlertDialogBuilder(context, 0)
        .setTitle(context.getLocalizedString("payment_method_type_title"))
        .setItems(arrayOf(
            PaymentMethodType.CARD.localizedName(context, null),
            PaymentMethodType.KONBINI.localizedName(
                context, reservationOrder?.orderable?.konbiniPaymentFee))) { _, which ->
          paymentMethodType =
              if (which == 0) PaymentMethodType.CARD else PaymentMethodType.KONBINI
          renderOrderDetails()
        }
        .show()
  }

  override fun onClick(v: View?) {
    val reservationOrder = reservationOrder ?: return
    val voucherUrl = reservationOrder.voucherUrl
    when (v?.id) {
      // Only the action button acts, and only while the order is WAITING_FOR_PAYMENT; every other
      // status does nothing.
      actionButton.id -> when (reservationOrder.status) {
        ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
          // With a voucher URL the order already has a method, so the voucher opens in the browser
          // and no update is sent.
          if (voucherUrl != null) {
            val store = findStore() ?: return
            store.dispatch(AppAction.OpenUrl(DeepLink(voucherUrl, DeepLink.Opener.BROWSER)))
            return
          }
          val paymentMethodType = paymentMethodType ?: return
          val context = requireContext()
          // CARD needs a ready payment session; KONBINI goes straight to the update.
          if (paymentMethodType == PaymentMethodType.CARD &&
              paymentSessionData?.isPaymentReadyToCharge != true) {
            showError(context, null, Exception("Payment not ready"))
            return
          }
          val orderId = reservationOrder.id ?: return
          val api = findStore()?.state?.api ?: return
          // The progress dialog is dismissed by notifyOrderSelected on success.
          showMessage(context, localizedString("progress_title") ?: "Updating", "")
          api.reservationOrderAPI.updateReservationOrder(
              orderId,
              UpdateReservationOrderParams(paymentMethodType))
              .map { listOfNotNull(ReservationOrder.fromResource(it)) }
              .applySchedulers()
              .subscribe(
                  { orders -> notifyOrderSelected(orders) },
                  { e -> showError(context, null, e) })
        }
        else -> {}
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val binding: ToolbarSectionBinding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_reservation_order_detail, container, false)
    val stores = findStore()
    val appState = stores?.state
    // Colors and strings come from store state and stay null without a store.
    binding.colors = appState?.colors
    binding.localizableStrings = appState?.strings
    val view: View = binding.root

    toolbar = view.findViewById(R.id.reservation_order_detail_toolbar)
    // The close menu item dismisses the sheet; other items are not consumed.
    toolbar.inflateMenu(R.menu.dialog)
    toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.dialog_close -> {
          dismiss()
          true
        }
        else -> {
          false
        }
      }
    }
    recyclerView = view.findViewById(R.id.reservation_order_detail_recycler_view)
    viewManager = LinearLayoutManager(view.context)
    // Starts empty; renderOrderDetails swaps in a fresh adapter on every render.
    viewAdapter = ReservationOrderPaymentAdapter(ArrayList(), this)
    recyclerView.apply {
      // use this setting to improve performance if you know that changes
      // in content do not change the layout size of the RecyclerView
      setHasFixedSize(true)
      // The divider decoration is added only when the drawable is found.
      getDrawable(context, R.drawable.divider)?.let { dd ->
        addItemDecoration(InsetItemDecoration(context).apply { setDrawable(dd) })
      }
      // use a linear layout manager
      layoutManager = viewManager
      // specify an viewAdapter
      adapter = viewAdapter
    }
    actionMessageTextView = view.findViewById(R.id.reservation_order_detail_action_message)
    actionButton = view.findViewById(R.id.reservation_order_detail_action_button)
    return view
  }

  override fun onDestroy() {
    // These handles come from onAttach and the action flow, so they are released with the fragment
    // rather than the view.
    disposable?.dispose()
    disposable = null
    addressDisposable?.dispose()
    addressDisposable = null
    paymentInitSubscription?.dispose()
    paymentInitSubscription = null
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // View-bound work is released here so a recreated view starts clean.
    subscription?.unsubscribe()
    subscription = null
    viewAddressDisposable?.dispose()
    viewAddressDisposable = null
    sheetHelper?.cancelAll()
    sheetHelper = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    sheetHelper = HtmlRenderer(view.context, this)
    // Dropping any previous subscription keeps repeated view creation from stacking store
    // listeners.
    subscription?.unsubscribe()
    // Only update, reset, load and refresh events re-render; other events are ignored.
    subscription = findStore()?.subscribe { event: AppEvent, _: AppState ->
      when (event) {
        is AppEvent.UpdateEvent,
        is AppEvent.ResetEvent,
        is AppEvent.LoadEvent,
        is AppEvent.RefreshEvent -> {
          renderOrderDetails()
        }
      }
    }
    actionButton.setOnClickListener(this)
    // CARD is the default; when payment is skipped the type stays as it was, null unless the
    // chooser set it.
    if (!isPaymentSkipped) {
      paymentMethodType = PaymentMethodType.CARD
    }
    renderOrderDetails()
    // Covers the case where onAttach could not start setup and no session exists yet.
    if (paymentSession == null) {
      val primaryUser = findStore()?.state?.user
      if (primaryUser != null && !primaryUser.isGuest) {
        if (paymentInitSubscription == null) {
          paymentInitSubscription = subscribePaymentSetup()
        }
      }
    }
    val api = findStore()?.state?.primaryTenant?.createClient(requireContext())
    // A second address fetch tied to the view; take(1) keeps at most one address, and unlike the
    // onAttach fetch its errors are shown.
    viewAddressDisposable = api?.userAddressAPI?.getAddresses()
        ?.map { listOf(CustomerAddress(it.data)) }
        ?.map { addresses -> addresses.take(1) }
        ?.applySchedulers()
        ?.subscribe(
            { addresses ->
              customerAddress = addresses.firstOrNull()
              renderOrderDetails()
            },
            { e -> context?.let { showError(it, null, e) } })
  }

  override fun onStart() {
    super.onStart()
    expandBottomSheet()
  }

  /**
   * Must be called before the fragment attaches, since onAttach reads the argument; replaces any
   * earlier arguments.
   */
  fun withReservationOrder(order: ReservationOrder): ReservationOrderDetailFragment {
    arguments = Bundle().apply {
      putParcelable("reservation_order", order)
    }
    return this
  }

  fun notifyOrderSelected(orders: List<ReservationOrder>) {
    // Both the progress dialog and the sheet close before anything is reported.
    progressDialog?.dismiss()
    dismiss()
    // The reservation comes from the first order; without it neither the store nor the parent
    // hears about the orders.
    val reservation = orders.firstOrNull()?.orderable?.reservation ?: return
    findStore()?.dispatch(AppAction.Reservation2(ReservationAction.CreateReservationOrders(orders)))
    (parentFragment as? ReservationsListener)?.onOrdersLoaded(reservation, orders)
  }

  fun subscribePaymentSetup(): Disposable? {
    // Returns null without a context or client, leaving the guard empty so a later call can try
    // again.
    val context = context ?: return null
    val api = findClientForOrder() ?: return null
    return findApplication(this)
        ?.fetchUnassignedTickets(api, TicketHolder.Unassigned.instance)
        ?.applySchedulers()
        ?.subscribe(
            { stripe = it; paymentSession = PaymentSession(this, BindingInflater.createPaymentSessionConfig()).also { session -> session.init(this) }; paymentInitSubscription = null; renderOrderDetails() },
            { e -> showError(context, null, e) })
  }

  fun presentPaymentSelection() {
    // Preselects the current method id when one exists.
    paymentSession?.presentPaymentMethodSelection(paymentSessionData?.paymentMethod?.id)
  }

  fun renderOrderDetails() {
    val context = requireContext()
    // The action area depends only on the order status; the row list is built afterwards.
    when (reservationOrder?.status) {
      ReservationOrderStatus.PURCHASED -> {
        actionButton.hide()
        renderLinkText(actionMessageTextView, reservationOrder?.orderable?.reservation?.completeMessage)
      }
      ReservationOrderStatus.WAITING_FOR_PAYMENT -> {
        actionButton.show()
        actionButton.applyPrimaryTextTint()
        // Orders with a voucher URL get the konbini button text.
        actionButton.setButtonText(context.getLocalizedString(when {
          reservationOrder?.voucherUrl != null -> "reservation_order_detail_button_payment_konbini"
          else -> "reservation_order_detail_button_payment"
        }))
        // The message follows the payment method recorded on the order, not the local choice, and
        // is formatted with the expiry date or an empty string.
        renderLinkText(actionMessageTextView, when (reservationOrder?.paymentMethodType) {
          PaymentMethodType.KONBINI ->
            context.getLocalizedString("reservation_order_detail_message_konbini").orEmpty()
                .format(reservationOrder?.expireAt?.formatDate().orEmpty())
          else ->
            context.getLocalizedString("reservation_order_detail_message").orEmpty()
                .format(reservationOrder?.expireAt?.formatDate().orEmpty())
        })
      }
      else -> {
        actionButton.hide()
        renderLinkText(actionMessageTextView, "")
      }
    }

    // Without order, orderable or quantity the previous adapter and rows stay on screen.
    val order = reservationOrder ?: return
    val orderable = order.orderable ?: return
    val isKonbini = paymentMethodType == PaymentMethodType.KONBINI
    val quantity = order.quantity ?: return
    val divider = Divider
    val rows = arrayListOf<TicketOrderPaymentFragment>(divider)
    rows.add(Header(orderable))
    rows.add(QuantityRow(localizedString("quantity") ?: "quantity", quantity, false, false))
    // A missing price counts as 0. With price 1000, quantity 3, fee 100 and konbini fee 200 on a
    // pending KONBINI choice: 3000, plus 300 fee, plus a flat 200, for a total of 3500.
    var total = (orderable.price ?: 0) * quantity
    rows.add(PriceRow(localizedString("reservation_order_price"), total))
    val fee = orderable.fee
    if (fee != null && fee > 0) {
      total += fee * quantity
      rows.add(PriceRow(localizedString("reservation_order_fee"), fee * quantity))
    }
    // While pending, the fee follows the local choice and the orderable's fee; otherwise the fee
    // recorded on the order is added regardless of choice.
    if (isKonbiniPending) {
      val konbiniFee = orderable.konbiniPaymentFee
      if (konbiniFee != null && konbiniFee > 0 && isKonbini) {
        total += konbiniFee
        rows.add(PriceRow(localizedString("reservation_order_konbini_payment_fee"), konbiniFee))
      }
    } else {
      val paymentFee = order.konbiniPaymentFee
      if (paymentFee != null && paymentFee > 0) {
        total += paymentFee
        rows.add(PriceRow(localizedString("reservation_order_konbini_payment_fee"), paymentFee))
      }
    }
    rows.add(PriceRow(localizedString("total"), total))
    rows.add(divider)
    rows.add(AddressRow(customerAddress?.fullNameKana, isKonbiniPending))
    // A voucher fixes the row to KONBINI with false; otherwise the local choice is shown, and CARD
    // has no label until session data arrives.
    rows.add(when {
      reservationOrder?.voucherUrl != null ->
        PaymentMethodRow(PaymentMethodType.KONBINI.localizedName(context), false)
      else -> when (paymentMethodType) {
        PaymentMethodType.KONBINI ->
          PaymentMethodRow(PaymentMethodType.KONBINI.localizedName(context), isKonbiniPending)
        PaymentMethodType.CARD ->
          PaymentMethodRow(paymentSessionData?.paymentMethodLabel(context), isKonbiniPending)
        else -> PaymentMethodRow(null, isKonbiniPending)
      }
    })
    rows.add(divider)
    rows.add(InfoRow(
        context.getLocalizedString("reservation_order_status"),
        order.status.getLocalizedName(context)))
    rows.add(InfoRow(
        context.getLocalizedString("reservation_order_created_at"),
        order.createdAt?.formatDateTime()))
    // The expiry row appears only while the order waits for payment.
    if (reservationOrder?.expireAt != null && order.status == ReservationOrderStatus.WAITING_FOR_PAYMENT) {
      rows.add(InfoRow(
          context.getLocalizedString("reservation_order_expire_at"),
          reservationOrder?.expireAt?.formatDate()))
      rows.add(divider)
    }
    // A new adapter is set on every render rather than updating the old one.
    recyclerView.adapter = ReservationOrderPaymentAdapter(rows, this)
  }

  fun findClientForOrder(): ApiClient? {
    // The matching ticket is looked up but not used; the primary tenant's client is returned.
    if (reservationOrder?.ticketId != null) {
      findStore()?.state?.tickets?.firstOrNull { it.id == reservationOrder?.ticketId }
    }
    // Null without a store or primary tenant.
    return findStore()?.state?.primaryTenant?.createClient(requireContext())
  }

  /**
   * True only while waiting for payment with no voucher yet, the state in which onClick sends the
   * chosen method to the server.
   */
  val isKonbiniPending: Boolean
    get() = reservationOrder?.status == ReservationOrderStatus.WAITING_FOR_PAYMENT &&
        reservationOrder?.voucherUrl == null
  /**
   * False when the order or its orderable is missing.
   */
  val isPaymentSkipped: Boolean
    get() = reservationOrder?.orderable?.skipPayment ?: false

  companion object
}
