/*
 * Packs the arguments of several UI and store callbacks into four untyped slots and lets an
 * integer kind pick how those slots are cast and used. The secondary constructors reorder their
 * parameters into the slots and fix kinds 1, 3, 4 and 5, while kind 2 and the dialog use come from
 * the primary constructor. As an ObservableOnSubscribe it shows a non-cancelable alert whose
 * button receives the emitter, as an Action it loads notification settings and emits activation,
 * and as a Consumer it reacts to a confirmation flag or a profile response. Because every cast
 * depends on slot order, each kind must be built with its matching argument layout.
 */
package app.analytics.events

import android.content.Context
import app.action.AppAction
import app.action.AppEffect
import app.action.AppState
import app.checkout3.DialogClickListener
import app.effects.NotificationHelper
import app.reservation.CheckoutResultHandler
import app.reservation.ErrorReportHandler
import app.reservation.ReservationOrderPaymentFragment
import app.reservations.ReservationBottomSheet
import app.reservations.ReservationFragment2
import app.state.ReservationOrderOption
import app.state.SettingsItem
import ticketorder.TicketOrderConfirmFragment
import ticketorder.TicketOrderFragmentCallback
import app.soltara.SoltaraActionHandler
import com.solbevia.fespli.api.SoltaraProfileResponse
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.TicketOrder
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.quarizo.fes.R
import reactive.ObservableUtils
import app.fragment.FragmentUtils
import util.ViewUtils as ContextUtils
import java.util.Date
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shared callback object; [kind] selects which of the callbacks it performs.
 */
class PaymentTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : ObservableOnSubscribe<Boolean>, Action, Consumer<Any> {

    /**
     * Stores context first and dispatch second, which is the layout that run() casts.
     */
    constructor(dispatch: (AppAction) -> Unit, context: Context, emit: (AppEffect) -> Unit, action: AppAction) :
        this(context, dispatch, emit, action, 1)

    /**
     * Puts context first, so kind 4 in accept() finds the order, fragment and method type in slots
     * two to four.
     */
    constructor(order: TicketOrder, fragment: TicketOrderConfirmFragment, context: Context, methodType: PaymentMethodType) :
        this(context, order, fragment, methodType, 4)

    /**
     * Swaps userId and state into slots two and three, matching the casts in the last branch of
     * accept().
     */
    constructor(handler: SoltaraActionHandler, state: AppState, userId: String, dispatch: (AppAction) -> Unit) :
        this(handler, userId, state, dispatch, 5)

    /**
     * Kind 3 layout: context, nullable payment token, fragment, method type.
     */
    constructor(fragment: ReservationOrderPaymentFragment, context: Context, paymentMethodType: PaymentMethodType, paymentToken: String?) :
        this(context, paymentToken, fragment, paymentMethodType, 3)

    /**
     * Only kinds 2, 3 and 4 have their own branch here. Every other kind falls to the last branch,
     * which expects kind 5's layout and a SoltaraProfileResponse value.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                // Kind 2 comes only from the primary constructor; the Pair's second value may be
                // any Number and is narrowed with toInt(), so 2.7 would become 2.
                val fragment = first as ReservationFragment2
                val orderable = second as ReservationOrderable
                val selection = third as Pair<*, *>
                val sheet = fourth as ReservationBottomSheet
                val confirmed = value as Boolean
                // A false flag does nothing, and the sheet stays open.
                if (confirmed) {
                    // The listener is told first, then the fragment refreshes and the sheet
                    // closes; with no listener set, the refresh and dismissal still happen.
                    fragment.orderListener?.onOrder(
                        orderable,
                        selection.first as ReservationOrderOption,
                        (selection.second as Number).toInt()
                    )
                    fragment.refreshOrder()
                    sheet.dismiss()
                }
            }
            3 -> {
                val fragment = third as ReservationOrderPaymentFragment
                val context = first as Context
                val paymentMethodType = fourth as PaymentMethodType
                // The token may be null and is passed to createOrder as is.
                val paymentToken = second as String?
                val confirmed = value as Boolean
                if (confirmed) {
                    // Progress is shown first, and the order request is built and sent only when
                    // the fragment has a payment service.
                    fragment.showProgress()
                    val service = fragment.paymentService
                    if (service != null) {
                        val request = ObservableUtils.applySchedulers(
                            service.createOrder(context, fragment.order, paymentMethodType, paymentToken)
                        )
                        // Results go to CheckoutResultHandler and errors to ErrorReportHandler,
                        // both built with 1, while the completion and subscription callbacks do
                        // nothing.
                        val onSuccess = CheckoutResultHandler(fragment, 1)
                        val onError = ErrorReportHandler(fragment, context, 1)
                        val onComplete = Functions.EMPTY_ACTION
                        request.subscribe(LambdaObserver(onSuccess, onError, onComplete, Functions.emptyConsumer()))
                    }
                }
            }
            4 -> {
                val order = second as TicketOrder
                val fragment = third as TicketOrderConfirmFragment
                val context = first as Context
                val methodType = fourth as PaymentMethodType
                val confirmed = value as Boolean
                if (confirmed) {
                    // An order whose expiresAt is earlier than the current time is rejected with a
                    // localized message, with the literal text used when the lookup returns null;
                    // a null expiresAt counts as not expired.
                    val expiresAt = order.expiresAt
                    if (expiresAt != null && expiresAt < Date()) {
                        fragment.showError(
                            context,
                            null,
                            Error(ContextUtils.getLocalizedString(context, "payment_expired") ?: "Payment expired")
                        )
                    } else {
                        // The branch follows the method type's declaration position: position 0
                        // confirms through Stripe, position 1 pays through the app API, and any
                        // later position does nothing.
                        val ordinal = methodType.ordinal
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                // The id sent to pay() comes from the fragment's current order,
                                // not from the order held in this task.
                                val currentOrder = fragment.order
                                if (currentOrder != null) {
                                    // The API comes from the state of the store found for the
                                    // fragment; if the store, state or api is missing, no progress
                                    // is shown and nothing is sent.
                                    val api = (FragmentUtils.store(fragment)?.state as AppState?)?.api
                                    if (api != null) {
                                        val dialogContext = fragment.requireContext()
                                        fragment.showProgress(
                                            dialogContext,
                                            null,
                                            fragment.requireContext().getString(R.string.progress_title)
                                        )
                                        val request = ObservableUtils.applySchedulers(api.ticketOrders.pay(currentOrder.id))
                                        val onSuccess = com.stripe.android.paymentsheet.k_2(fragment, 6)
                                        val onError = TicketOrderFragmentCallback(fragment, 1)
                                        val onComplete = Functions.EMPTY_ACTION
                                        request.subscribe(LambdaObserver(onSuccess, onError, onComplete, Functions.emptyConsumer()))
                                    }
                                }
                            }
                        } else {
                            // Both the selected payment method id and the order's client secret
                            // must exist before progress is shown; if either is missing, the
                            // confirmation does nothing.
                            val paymentMethodId = fragment.paymentSessionData?.paymentMethod?.id
                            if (paymentMethodId != null) {
                                val clientSecret = fragment.order?.stripeClientSecret
                                if (clientSecret != null) {
                                    val dialogContext = fragment.requireContext()
                                    fragment.showProgress(
                                        dialogContext,
                                        null,
                                        fragment.requireContext().getString(R.string.progress_title)
                                    )
                                    val stripe = fragment.stripe
                                    if (stripe != null) {
                                        // The fragment is passed as the screen that starts the
                                        // Stripe confirmation, with params built from the method
                                        // id and the client secret.
                                        stripe.confirmPayment(
                                            fragment,
                                            ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val handler = first as SoltaraActionHandler
                val state = third as AppState
                val userId = second as String
                val dispatch = fourth as (AppAction) -> Unit
                val response = value as SoltaraProfileResponse
                val context = state.context
                // Remember the linked Soltara profile for this user.
                val editor = ContextUtils.getPreferences(context).edit()
                // Keys carry the userId prefix so each user's profile is kept separately; user
                // "u1" gets "u1_soltara_id" and "u1_soltara_name". A null value given to putString
                // acts like removing that key.
                editor.putString(userId + "_soltara_id", response.id)
                editor.putString(userId + "_soltara_name", response.name)
                // apply() commits in memory and writes to disk in the background, so the dispatch
                // below does not wait for the write.
                editor.apply()
                val items = SettingsItem.defaultItems(state.context)
                val soltaraContext = state.context
                val soltaraId = response.id
                val soltaraName = response.name
                // The list always starts from the defaults. Soltara items are added only when both
                // id and name are non-empty; otherwise the defaults alone are dispatched.
                items.addAll(
                    if (!soltaraId.isNullOrEmpty() && !soltaraName.isNullOrEmpty()) {
                        handler.createSoltaraItems(soltaraContext, soltaraId, soltaraName)
                    } else {
                        emptyList()
                    }
                )
                dispatch(AppAction.RetrievedSetting(items))
            }
        }
    }

    /**
     * Casts the slots as context, title, message and button label whatever the kind is, so a
     * dialog source must be built that way through the primary constructor; title and message may
     * be null, the label may not.
     */
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val context = first as Context
        val title = second as String?
        val message = third as String?
        val buttonText = fourth as String
        val builder = MaterialAlertDialogBuilder(context, 0).setTitle(title)
        val params = builder
        params.setMessage(message)
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // only the positive button, whose listener holds the emitter, closes it.
        params.setCancelable(false)
        builder.setPositiveButton(buttonText, DialogClickListener(emitter, 1))
        builder.show()
    }

    /**
     * LoadSettings is dispatched before the activation effect is emitted, so the settings action
     * always comes first.
     */
    override fun run() {
        val dispatch = second as (AppAction) -> Unit
        val context = first as Context
        val emit = third as (AppEffect) -> Unit
        val action = fourth as AppAction
        val notificationsEnabled = NotificationHelper.areNotificationsEnabled(context)
        val preferences = NotificationHelper.getPreferences(context)
        // A null preferences object counts as enabled, while stored preferences without this key
        // count as disabled.
        val reminderEnabled = if (preferences == null) true else preferences.getBoolean("is_my_timetable_reminder_enabled", false)
        dispatch(AppAction.LoadSettings(notificationsEnabled, reminderEnabled))
        // The action must be an Activate; any other type makes this cast throw after LoadSettings
        // has already been dispatched.
        val tenant = (action as AppAction.Activate).tenant
        emit(AppEffect.Activated(tenant))
    }
}
