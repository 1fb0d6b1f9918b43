package app.reservation;

import android.content.Context;

import app.analytics.events.DialogHost;
import app.callback2.MultiCallback;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Payment flow callback. Kind 0 and any kind above 1 report errors, and kind 1 turns a returned
 * order into a confirmation prompt.
 */
public final class PaymentCallback implements Consumer {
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
                // The dialog is dismissed before anything else, so it also closes when no order
                // parses or no payment method is set.
                if (reservationOrderDetailFragment.dialog != null) {
                    reservationOrderDetailFragment.dialog.dismiss();
                }

                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ReservationOrder reservationOrder = ReservationOrder.Companion.fromResource(resource);
                // With no parsed order or no chosen payment method, this branch ends without any
                // prompt.
                if (reservationOrder != null) {
                    PaymentMethodType paymentMethodType = reservationOrderDetailFragment.paymentMethodType;
                    if (paymentMethodType != null) {
                        Context context = reservationOrderDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // The message comes from the order already shown, not the newly parsed
                        // one. It stays null if that order, its orderable or its reservation is
                        // missing.
                        String message = null;
                        ReservationOrder currentOrder = reservationOrderDetailFragment.reservationOrder;
                        if (currentOrder != null) {
                            ReservationOrderable orderable = currentOrder.orderable;
                            if (orderable != null) {
                                Reservation reservation = orderable.reservation;
                                if (reservation != null) {
                                    message = reservation.confirmMessage;
                                }
                            }
                        }

                        // The returned handle is kept in confirmSubscription. The new order and
                        // payment method are passed on through MultiCallback with kind 4.
                        reservationOrderDetailFragment.confirmSubscription = DialogHost.DefaultImpls
                                .showConfirmAlert$default(reservationOrderDetailFragment, context, null, message, null, null, false, 24, null)
                                .q(new MultiCallback(reservationOrderDetailFragment, reservationOrder, paymentMethodType, 4));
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
}
