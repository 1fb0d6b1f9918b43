/*
 * Rx consumer for the order detail fragment's pay flow, with the branch chosen by kind. Kind 1
 * closes the progress dialog, parses the new order and, when the fragment has a payment method
 * type, asks the user to confirm using the reservation's confirm message. Every other kind shows a
 * Throwable in the error dialog. The confirm answer goes to onConfirmAnswered, which pays through
 * Stripe or on the server, or confirms the order on the server. Every server subscription is
 * handed to the fragment through setDisposable.
 */
package app.reservation;

import android.content.Context;

import app.analytics.events.DialogHost;
import app.action.AppState;
import app.api.ApiClient2;
import app.fragment.FragmentUtils;
import app.dialog.FespliStore;
import com.quarizo.fes.R;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethod;
import java.util.Date;
import reactive.ObservableUtils;
import timing.Clock;
import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;

import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentCallback implements Consumer {
    /**
     * 1 handles a newly created order; 0, 3 and any other value show an error.
     */
    public final int kind;

    public final ReservationOrderDetailFragment fragment;

    public PaymentCallback(ReservationOrderDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) value;
                ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment has detached before
                // the error arrives.
                Context context = reservationOrderDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DefaultImpls.showError(reservationOrderDetailFragment, context, null, error);
                return;
            }
            case 1: {
                APIResource resource = (APIResource) value;
                ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
                if (reservationOrderDetailFragment.getAlertDialog() != null) {
                    reservationOrderDetailFragment.getAlertDialog().dismiss();
                }

                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ReservationOrder reservationOrder = ReservationOrder.Companion.fromResource(resource);
                // Nothing more happens when the resource parses to no order or no payment method
                // type was chosen, but the progress dialog has already been closed.
                if (reservationOrder != null) {
                    PaymentMethodType paymentMethodType = reservationOrderDetailFragment.paymentMethodType;
                    if (paymentMethodType != null) {
                        Context context = reservationOrderDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // The message stays null unless the current order, its orderable and its
                        // reservation are all present. It comes from the fragment's previously
                        // held order, not the newly parsed one.
                        String message = null;
                        ReservationOrder currentOrder = reservationOrderDetailFragment.reservationOrder;
                        if (currentOrder != null) {
                            ReservationOrderable orderable = currentOrder.getOrderable();
                            if (orderable != null) {
                                Reservation reservation = orderable.reservation;
                                if (reservation != null) {
                                    message = reservation.getConfirmMessage();
                                }
                            }
                        }

                        // The dialog's answer is cast to Boolean and unboxed when
                        // onConfirmAnswered is called.
                        reservationOrderDetailFragment.setDisposable(DialogHost.DialogHostKt
                                .showConfirm(reservationOrderDetailFragment, context, null, message, null, null, false, 24, null)
                                .subscribe(confirmed -> onConfirmAnswered(reservationOrderDetailFragment, reservationOrder, paymentMethodType, (Boolean) confirmed)));
                    }
                }
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
                Context context = reservationOrderDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DefaultImpls.showError(reservationOrderDetailFragment, context, null, error);
                return;
            }
        }
    }

    /**
     * The answer to the pay confirmation for a new order. A detached fragment (context null) gets
     * no change at all, not even the order assignment. Confirmed: an expired order (expiry compared
     * in milliseconds; none means never expired) shows payment_expired; otherwise ordinal 0 confirms
     * through Stripe (a payment method id and a client secret are both required), ordinal 1 pays on
     * the server, and any other ordinal does nothing. Not confirmed: the order is confirmed on the
     * server instead of paid. GUESS: the result handlers of the two server calls are merged lambdas
     * that exist nowhere; the paid order goes to notifyOrderSelected as the fragment's own pay
     * button does, the confirmed order is stored once the progress dialog closes, and errors go to
     * the error dialog.
     */
    private static void onConfirmAnswered(ReservationOrderDetailFragment fragment, ReservationOrder order, PaymentMethodType methodType, boolean confirmed) {
        // getContext is used instead of requireContext, so an answer that arrives after detach is
        // dropped rather than throwing.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        fragment.reservationOrder = order;
        if (confirmed) {
            Date date = order.getExpireAt();
            // For example, an expiry one second before Clock.now() counts as expired, while an
            // expiry equal to now does not.
            if (date != null && date.getTime() < Clock.now()) {
                String message = ViewUtils.getString(context, "payment_expired");
                DialogHost.DialogHostKt.showError(fragment, context, null, new Error(message != null ? message : "Payment expired"));
                return;
            }
            // The branch depends on the declaration order of the PaymentMethodType constants.
            int ordinal = methodType.ordinal();
            if (ordinal == 0) {
                PaymentSessionData sessionData = fragment.getPaymentSessionData();
                PaymentMethod paymentMethod = sessionData != null ? sessionData.getPaymentMethod() : null;
                String id = paymentMethod != null ? paymentMethod.id : null;
                String clientSecret = order.getStripePaymentIntentClientSecret();
                if (id != null && clientSecret != null) {
                    DialogHost.DialogHostKt.showMessage(fragment, context, null, context.getString(R.string.progress_title));
                    Stripe stripe = fragment.getStripe();
                    if (stripe != null) {
                        // Stripe starts confirmation from the fragment, so its result reaches the
                        // fragment and not this method.
                        stripe.confirmPayment(fragment, ConfirmPaymentIntentParams.createWithPaymentMethodId(id, clientSecret));
                    }
                }
            } else if (ordinal == 1) {
                // apiOf yields null when the store, its state or the api is missing. In that case
                // no request is sent and no progress dialog is shown.
                ApiClient2 api = apiOf(fragment);
                if (api != null) {
                    DialogHost.DialogHostKt.showMessage(fragment, context, null, context.getString(R.string.progress_title));
                    fragment.setDisposable(ObservableUtils.applySchedulers(api.reservationOrderAPI.payOrder(order.getId())).subscribe(
                            resource -> {
                                ReservationOrder paid = ReservationOrder.Companion.fromResource((APIResource) resource);
                                // A resource that parses to no order is passed on as an empty
                                // list.
                                fragment.notifyOrderSelected(paid == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(paid));
                            },
                            error -> DialogHost.DialogHostKt.showError(fragment, context, null, (Throwable) error)));
                }
            }
        } else {
            ApiClient2 api = apiOf(fragment);
            if (api != null) {
                DialogHost.DialogHostKt.showMessage(fragment, context, null, context.getString(R.string.progress_title));
                fragment.setDisposable(ObservableUtils.applySchedulers(api.reservationOrderAPI.confirm(order.getId()))
                        .subscribe(
                                resource -> {
                                    // The dialog closes before parsing, and the fragment's order
                                    // is replaced only by a non-null parse.
                                    if (fragment.getAlertDialog() != null) {
                                        fragment.getAlertDialog().dismiss();
                                    }
                                    ReservationOrder confirmedOrder = ReservationOrder.Companion.fromResource((APIResource) resource);
                                    if (confirmedOrder != null) {
                                        fragment.reservationOrder = confirmedOrder;
                                    }
                                },
                                new PaymentCallback(fragment, 3)));
            }
        }
    }

    /**
     * Follows store, then state, then api, and returns null at the first missing link.
     */
    private static ApiClient2 apiOf(ReservationOrderDetailFragment fragment) {
        FespliStore store = FragmentUtils.getStore(fragment);
        // The state is cast to AppState, so a store holding another state type throws
        // ClassCastException.
        AppState state = store != null ? (AppState) store.state : null;
        return state != null ? state.api : null;
    }
}
