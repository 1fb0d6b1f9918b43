/*
 * Rx consumer for a payment-order request of the fragment. Mode 0 shows a received error. Any
 * other mode takes the API resource, closes the progress dialog and passes the parsed order on to
 * notifyOrderCreated as a list.
 */
package app.reservation;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ReservationOrder;

import format.PriceFormatter;
import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.events.DialogHost;

import java.util.ArrayList;

public final class OrderListResultHandler implements Consumer {
    public final int mode;
    public final ReservationOrderPaymentFragment fragment;

    public OrderListResultHandler(ReservationOrderPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                Throwable throwable = (Throwable) obj;
                Context requireContext = fragment.requireContext();
                DialogHost.DialogHostKt.showError(fragment, requireContext, null, throwable);
                return;
            }
            default: {
                final ReservationOrderPaymentFragment fragment = this.fragment;
                APIResource orderList = (APIResource) obj;
                // The dialog is closed before parsing, so it goes away even for a resource that
                // yields no order.
                AlertDialog dialog = fragment.getProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                ReservationOrder.Companion companion = ReservationOrder.Companion;
                // fromResource yields one order or null. Whatever listOf returns for that, the
                // loop below keeps only non-null orders, so a resource that parses to null ends up
                // as an empty list.
                Iterable orders = PriceFormatter.listOf(companion.fromResource(orderList));
                ArrayList<ReservationOrder> nonNullOrders = new ArrayList<>();
                for (ReservationOrder reservationOrder : (Iterable<ReservationOrder>) orders) {
                    if (reservationOrder != null) {
                        nonNullOrders.add(reservationOrder);
                    }
                }
                fragment.notifyOrderCreated(nonNullOrders);
                return;
            }
        }
    }
}
