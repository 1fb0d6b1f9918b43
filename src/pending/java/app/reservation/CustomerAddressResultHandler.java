package app.reservation;

import android.content.Context;

import app.callback2.MultiCallback;

import collections.ListUtils;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;

import dialogs.AppDialog;

import functions.ResultCallback;

import app.analytics.events.DialogHost;

import java.util.List;

/**
 * Mode 0 confirms placed orders, 2 stores the customer address, and 1 or any other mode shows an
 * error.
 */
public final class CustomerAddressResultHandler implements ResultCallback {
    public final int mode;
    public final ReservationOrderPaymentFragment fragment;

    public CustomerAddressResultHandler(ReservationOrderPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        String message = null;
        PaymentMethodType paymentMethodType;
        switch (this.mode) {
            case 0: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                List<ReservationOrder> list = (List) obj;
                AppDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only the first order is confirmed. Nothing happens after the dialog closes when
                // the list is empty or no payment method type is set.
                ReservationOrder order = (ReservationOrder) ListUtils.firstOrNull(list);
                if (order != null && (paymentMethodType = fragment.paymentMethodType) != null) {
                    Context requireContext = fragment.requireContext();
                    ReservationOrderable reservationOrderable = order.orderable;
                    if (reservationOrderable != null) {
                        Reservation reservation = reservationOrderable.reservation;
                        if (reservation != null) {
                            // The message stays null when the order has no orderable or no
                            // reservation.
                            message = reservation.confirmMessage;
                        }
                    }
                    // The subscription is kept in fragment.disposable. MultiCallback in mode 5
                    // receives the order and payment type when the confirm dialog answers.
                    fragment.disposable = DialogHost.DialogHostKt.showConfirm(fragment, requireContext, null, message, null, null, false, 24, null).subscribe(new MultiCallback(fragment, order, paymentMethodType, 5));
                    return;
                }
                return;
            }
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
                // Replaces any earlier address, then rebuilds the view from it.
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
}
