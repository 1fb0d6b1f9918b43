/*
 * Rx consumer for the payment fragment's order and customer-address results, with the branch
 * picked by the mode fixed at construction. Mode 0 takes the created orders and asks the user to
 * confirm the first one. Through onConfirmAnswered, that order is then paid with Stripe or on the
 * server. Mode 2 stores a loaded customer address and redraws the view, and mode 1 and any other
 * mode show the received error. State moves through the fragment's fields: both the confirm
 * subscription and the server pay subscription go into its disposable, and the confirmed order
 * goes into reservationOrder.
 */
package app.reservation;

import android.content.Context;

import com.quarizo.fes.R;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethod;
import app.action.AppState;
import app.api.ApiClient2;
import app.dialog.FespliStore;
import app.fragment.FragmentUtils;
import reactive.ObservableUtils;

import collections.ListUtils;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.events.DialogHost;

import java.util.List;

public final class CustomerAddressResultHandler implements Consumer {
    public final int mode;
    public final ReservationOrderPaymentFragment fragment;

    public CustomerAddressResultHandler(ReservationOrderPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The message stays null unless the first order leads to a reservation with a confirm
        // message, and a null is passed to the confirm dialog as it is.
        String message = null;
        PaymentMethodType paymentMethodType;
        switch (this.mode) {
            case 0: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                List<ReservationOrder> list = (List) obj;
                AlertDialog dialog = fragment.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only the first order is confirmed. An empty list gives null, and the handler
                // then returns after closing the progress dialog, as it also does when no payment
                // method type is chosen yet.
                ReservationOrder order = (ReservationOrder) ListUtils.firstOrNull(list);
                // The payment method type is read once here and captured by the callback, so the
                // answer is handled with the type that was selected when the dialog opened.
                if (order != null && (paymentMethodType = fragment.paymentMethodType) != null) {
                    Context requireContext = fragment.requireContext();
                    ReservationOrderable reservationOrderable = order.getOrderable();
                    if (reservationOrderable != null) {
                        Reservation reservation = reservationOrderable.reservation;
                        if (reservation != null) {
                            message = reservation.getConfirmMessage();
                        }
                    }
                    // The subscription replaces fragment.disposable. The answer arrives as a
                    // Boolean and is passed to onConfirmAnswered together with the order and type
                    // captured above.
                    fragment.disposable = DialogHost.DialogHostKt.showConfirm(fragment, requireContext, null, message, null, null, false, 24, null).subscribe(confirmed -> onConfirmAnswered(fragment, order, paymentMethodType, (Boolean) confirmed));
                    return;
                }
                return;
            }
            // Mode 1 and every mode above 2 show the received Throwable in the fragment's error
            // dialog, built with the fragment's own context.
            case 1: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                Throwable throwable = (Throwable) obj;
                Context requireContext = fragment.requireContext();
                DialogHost.DialogHostKt.showError(fragment, requireContext, null, throwable);
                return;
            }
            case 2: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                APIResource resource = (APIResource) obj;
                // The address is built from the resource's data and stored before updateView, so
                // the redraw reads the new value.
                fragment.customerAddress = new CustomerAddress((APIResourceData) resource.data);
                fragment.updateView();
                return;
            }
            default: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                Throwable throwable = (Throwable) obj;
                Context requireContext = fragment.requireContext();
                DialogHost.DialogHostKt.showError(fragment, requireContext, null, throwable);
                return;
            }
        }
    }

    /**
     * The answer to the pay confirmation. The order is stored on the fragment before any
     * branching, even when no payment follows. Confirmed: ordinal 0 confirms through Stripe (a
     * payment method id and a client secret are both required), ordinal 1 pays on the server, and
     * any other ordinal does nothing. GUESS: the server call's result handlers are merged lambdas
     * that exist nowhere; the paid order goes to notifyOrderCreated as the fragment's own pay
     * button does, an error to the error dialog as mode 1 shows it.
     */
    private static void onConfirmAnswered(ReservationOrderPaymentFragment fragment, ReservationOrder order, PaymentMethodType methodType, boolean confirmed) {
        fragment.reservationOrder = order;
        if (!confirmed) {
            return;
        }
        Context context = fragment.requireContext();
        int ordinal = methodType.ordinal();
        if (ordinal == 0) {
            PaymentSessionData sessionData = fragment.paymentSessionData;
            PaymentMethod paymentMethod = sessionData != null ? sessionData.getPaymentMethod() : null;
            // A missing session or payment method yields a null id through this chain instead of
            // throwing.
            String id = paymentMethod != null ? paymentMethod.id : null;
            String clientSecret = order.getStripePaymentIntentClientSecret();
            if (id != null && clientSecret != null) {
                // The progress message appears only once both values are present, so an incomplete
                // selection returns without any dialog.
                DialogHost.DialogHostKt.showMessage(fragment, context, null, context.getString(R.string.progress_title));
                Stripe stripe = fragment.stripe;
                // confirmPayment runs only once the fragment has received its Stripe client, and
                // the fragment is passed as the host of the confirmation.
                if (stripe != null) {
                    // The params tie the chosen payment method id to the order's payment intent
                    // through its client secret.
                    stripe.confirmPayment(fragment, ConfirmPaymentIntentParams.createWithPaymentMethodId(id, clientSecret));
                }
            }
        } else if (ordinal == 1) {
            // Unlike the Stripe branch, the progress message appears before any check, since
            // paying on the server needs only the order id.
            DialogHost.DialogHostKt.showMessage(fragment, context, null, context.getString(R.string.progress_title));
            // The API client is reached through the store's AppState. A missing store, state or
            // api each turns the chain to null, and then no request is made.
            FespliStore store = FragmentUtils.getStore(fragment);
            AppState state = store != null ? (AppState) store.state : null;
            ApiClient2 api = state != null ? state.api : null;
            if (api != null) {
                // The subscription is kept on the fragment so the pending request can be disposed.
                fragment.disposable = ObservableUtils.applySchedulers(api.reservationOrderAPI.payOrder(order.getId())).subscribe(
                        resource -> {
                            // fromResource may give null, and that case is passed on as an empty
                            // list rather than as a list holding null.
                            ReservationOrder paid = ReservationOrder.Companion.fromResource((APIResource) resource);
                            fragment.notifyOrderCreated(paid == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(paid));
                        },
                        error -> DialogHost.DialogHostKt.showError(fragment, context, null, (Throwable) error));
            }
        }
    }
}
