/*
 * Rx consumer for a fetched order status of the payment fragment. In mode 0 it reads the order's
 * status and either hands the order on as created or starts the payment through submitPayment,
 * then closes the progress dialog. In any other mode it clears the fragment's stored order and
 * closes the dialog.
 */
package app.reservation;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderStatus;

import format.PriceFormatter;
import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.functions.Consumer;

public final class OrderStatusResultHandler implements Consumer {
    public final int mode;
    public final ReservationOrderPaymentFragment fragment;

    public OrderStatusResultHandler(ReservationOrderPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        ReservationOrderStatus status = null;
        if (mode == 0) {
            final ReservationOrderPaymentFragment fragment = this.fragment;
            APIResource resource = (APIResource) obj;
            ReservationOrder.Companion companion = ReservationOrder.Companion;
            ReservationOrder order = companion.fromResource(resource);
            if (order != null) {
                status = order.getStatus();
            }
            // A null order or status becomes -1. Otherwise the status ordinal is looked up in the
            // fragment's switch map, where the values 1 to 5 select the notify branch and any
            // other value, including -1, submits the payment.
            int statusCase = status == null ? -1 : ReservationOrderPaymentFragment.EnumMappings.$SwitchMap$com$solbevia$fespli$model$ReservationOrderStatus[status.ordinal()];
            if (statusCase != 1 && statusCase != 2 && statusCase != 3 && statusCase != 4 && statusCase != 5) {
                fragment.submitPayment();
            } else {
                // The order is non-null here, because only a non-null order gives a status that
                // maps to 1 through 5.
                fragment.notifyOrderCreated(PriceFormatter.listOf(order));
            }
            // The dialog is closed after either branch has been started.
            AlertDialog dialog = fragment.getProgressDialog();
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
        final ReservationOrderPaymentFragment fragment = this.fragment;
        APIResource resource = (APIResource) obj;
        // Clearing reservationOrder drops any order stored earlier, such as the one that
        // onConfirmAnswered keeps.
        fragment.reservationOrder = null;
        AlertDialog dialog = fragment.getProgressDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
