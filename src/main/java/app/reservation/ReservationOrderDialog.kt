/*
 * Bottom sheet that confirms a reservation order and submits it. A caller builds it with withForm,
 * which puts the form and an optional quantity into the arguments. onAttach reads them back, and
 * onViewCreated fills the title, subtitle, button label and HTML confirmation message according to
 * the form's order type. Tapping send shows a progress message and creates the order
 * asynchronously. On success it dismisses the sheet, dispatches the orders to the state store and
 * tells a parent ReservationsListener; on error it shows an alert, and the pending subscription is
 * disposed when the view is destroyed.
 */
package app.reservation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import app.action.AppAction
import app.analytics.events.DialogHost
import app.databinding.ButtonTextsBinding
import app.format.formatBatchQuantity
import util.findStateStore
import util.applySchedulers
import util.register
import app.state.DeepLink
import app.state.ReservationOrderForm
import app.action.ReservationAction
import com.solbevia.fespli.model.ReservationOrder
import app.state.OrderAction as ReservationOrderTarget
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.quarizo.fes.R
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import util.localizedString

class ReservationOrderDialog : BottomSheetDialogFragment(), View.OnClickListener, DialogHost, HtmlTextHost {
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var sendButton: MaterialButton
    /**
     * Required by DialogHost; the send handler treats a showing progress dialog as an order
     * already in flight.
     */
    override var progressDialog: AlertDialog? = null
    private var form: ReservationOrderForm? = null
    /**
     * Stays null unless the arguments carry a positive quantity; it is passed to createOrder as
     * is.
     */
    private var quantity: Int? = null
        set(value) {
            field = value
        }
        get() = field
    private var linkPresenter: HtmlRenderer? = null
    /**
     * Kept so onDestroyView can dispose a pending order request.
     */
    private var subscription: LambdaObserver<*>? = null
    lateinit var closeButton: AppCompatImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding: ButtonTextsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reservation_order, container, false
        )
        binding.colors = findStateStore()?.state?.colors
        binding.strings = findStateStore()?.state?.strings
        closeButton = binding.root.findViewById(R.id.reservation_order_close_button)
        sendButton = binding.root.findViewById(R.id.reservation_order_button)
        titleTextView = binding.root.findViewById(R.id.reservation_order_title)
        subtitleTextView = binding.root.findViewById(R.id.reservation_order_subtitle)
        messageTextView = binding.root.findViewById(R.id.reservation_order_message)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linkPresenter = HtmlRenderer(view.context, this)

        closeButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)

        // Single and payment orders take the label from the orderable's reservation distribution
        // method, giving null when either is missing; with no form the label is null.
        sendButton.text = form?.let { orderForm ->
            val context = view.context
            when (val target = orderForm.formType) {
                is ReservationOrderTarget.PaymentOrder ->
                    target.orderable.reservation?.distributionMethod?.buttonLabel(context)
                is ReservationOrderTarget.SingleOrder ->
                    target.orderable.reservation?.distributionMethod?.buttonLabel(context)
                // Batch titles come from a string resource keyed by distribution method and quantity
                is ReservationOrderTarget.BatchOrder -> {
                    // For a method named X and a formatted quantity Q, the looked-up key is
                    // reservation_order_batch_x_Q_button with the name lowercased; both batch
                    // kinds build the same key.
                    val batch = target.batch
                    context.localizedString(
                        "reservation_order_batch_${batch.detail.reservation.distributionMethod.name.lowercase()}_${formatBatchQuantity(batch.mode)}_button"
                    )
                }
                is ReservationOrderTarget.PaymentBatchOrder -> {
                    val batch = target.batch
                    context.localizedString(
                        "reservation_order_batch_${batch.detail.reservation.distributionMethod.name.lowercase()}_${formatBatchQuantity(batch.mode)}_button"
                    )
                }
            }
        }
        // Single and payment orders show the orderable's own title, batch orders the title of the
        // batch's reservation detail.
        titleTextView.text = form?.let { orderForm ->
            when (val target = orderForm.formType) {
                is ReservationOrderTarget.PaymentOrder -> target.orderable.title
                is ReservationOrderTarget.SingleOrder -> target.orderable.title
                is ReservationOrderTarget.BatchOrder -> target.batch.detail.reservation.title
                is ReservationOrderTarget.PaymentBatchOrder -> target.batch.detail.reservation.title
            }
        }
        // Batch orders use the festival date's display title; if the chosen value is null, the
        // form's reservation title is used instead, and with no form both are null.
        subtitleTextView.text = form?.let { orderForm ->
            when (val target = orderForm.formType) {
                is ReservationOrderTarget.PaymentOrder -> target.orderable.subtitle
                is ReservationOrderTarget.SingleOrder -> target.orderable.subtitle
                is ReservationOrderTarget.BatchOrder -> target.batch.festivalDate?.getDisplayTitle()
                is ReservationOrderTarget.PaymentBatchOrder -> target.batch.festivalDate?.getDisplayTitle()
            }
        } ?: form?.reservation?.title
        // The confirmation message is HTML rendered with links; onImageLoaded repeats this call
        // with the same text.
        showLinkText(messageTextView, form?.reservation?.confirmMessage)
    }

    override fun onImageLoaded() {
        showLinkText(messageTextView, form?.reservation?.confirmMessage)
    }

    override fun getHtmlRenderer(): HtmlRenderer? = linkPresenter

    override fun onLinkClick(widget: TextView, uri: Uri) {
        findStateStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    /**
     * The close button dismisses; the send button places the order, and any other view id is
     * ignored.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.reservation_order_button -> {
                // Taps while the progress dialog is showing return here, so they start no further
                // request.
                if (progressDialog?.isShowing == true) return
                // Without a context or a form, nothing is shown and no order is made.
                val context = context ?: return
                val form = form ?: return
                showMessage(context, context.getString(R.string.ticket_registration_progress), "")

                // The order is created for the stored quantity, which may be null, and is run
                // through applySchedulers as an Observable.
                val order = form.createOrder(
                    requireContext(),
                    quantity,
                    null,
                    null,
                )
                    .toObservable().applySchedulers()
                // Success hands the orders on; any error shows a generic order-failed alert.
                val observer = LambdaObserver<List<ReservationOrder>>({ result ->
                    onOrderListUpdated(form, result)
                }, { error ->
                    showAlert(
                        context = context,
                        message = context.getString(R.string.error_order_failed),
                    )
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                // Only the latest subscription is kept for onDestroyView to dispose.
                order.subscribe(observer)
                subscription = observer
            }
            R.id.reservation_order_close_button -> dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        form = arguments?.getParcelable(RESERVATION_ORDER_FORM)
        // Only a positive stored quantity replaces the current one
        val storedQuantity = arguments?.getInt(RESERVATION_ORDER_QUANTITY)
        // Bundle.getInt gives 0 for a missing key, so withForm(form, 3) yields quantity 3, while
        // withForm(form, null) or a quantity of 0 leaves it null.
        if (storedQuantity != null && storedQuantity > 0) {
            quantity = arguments?.getInt(RESERVATION_ORDER_QUANTITY)
        }
    }

    override fun onStart() {
        super.onStart()
        register(this)
    }

    /**
     * Disposing before the view is torn down stops the success or error callbacks from dismissing
     * the sheet or showing an alert after the view is gone.
     */
    override fun onDestroyView() {
        subscription?.dispose()
        subscription = null
        super.onDestroyView()
    }

    /** As the payment sheet does: the orders go to the store and the page below shows them completed. */
    private fun onOrderListUpdated(form: ReservationOrderForm, orders: List<ReservationOrder>) {
        // The progress dialog is closed before the sheet itself, then the orders go to the state
        // store, then a parent implementing ReservationsListener gets the form's reservation and
        // the orders; a parent of another type is not told.
        progressDialog?.dismiss()
        dismiss()
        findStateStore()?.dispatch(AppAction.Reservation2(ReservationAction.CreateReservationOrders(orders)))
        (parentFragment as? ReservationsListener)?.onOrdersLoaded(form.reservation, orders)
    }

    /**
     * Stores the form as a Parcelable; a null quantity writes no key, which onAttach then reads as
     * 0 and ignores.
     */
    fun withForm(form: ReservationOrderForm, quantity: Int?): ReservationOrderDialog = apply {
        this.arguments = Bundle().also {
            it.putParcelable(RESERVATION_ORDER_FORM, form)
            quantity?.let { quantity ->
                it.putInt(RESERVATION_ORDER_QUANTITY, quantity)
            }
        }
    }

    companion object {
        /**
         * Keys shared by withForm and onAttach.
         */
        const val RESERVATION_ORDER_FORM = "reservation_order_form"
        const val RESERVATION_ORDER_QUANTITY = "quantity"
    }
}
