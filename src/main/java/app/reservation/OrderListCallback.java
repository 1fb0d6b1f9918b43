/*
 * Rx consumer for the order detail fragment, with the branch fixed by kind. Kind 0 replaces the
 * fragment's order with the one parsed from an APIResource and re-renders. Kind 1 shows a
 * Throwable in the error dialog. Any other kind closes the progress dialog, turns the parsed order
 * into a list and hands it to notifyOrderSelected.
 */
package app.reservation;

import android.content.Context;

import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ReservationOrder;

import java.util.ArrayList;

import format.PriceFormatter;
import io.reactivex.rxjava3.functions.Consumer;

public final class OrderListCallback implements Consumer {
    public final int kind;

    public final ReservationOrderDetailFragment fragment;

    public OrderListCallback(ReservationOrderDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                APIResource resource = (APIResource) value;
                ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                // fromResource can yield null, and the order is assigned without a check before
                // renderOrderDetails runs.
                reservationOrderDetailFragment.reservationOrder = ReservationOrder.Companion.fromResource(resource);
                reservationOrderDetailFragment.renderOrderDetails();
                return;
            }
            case 1: {
                Throwable error = (Throwable) value;
                ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
                // requireContext throws IllegalStateException if the error arrives after the
                // fragment has detached.
                Context context = reservationOrderDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DefaultImpls.showError(reservationOrderDetailFragment, context, null, error);
                return;
            }
            default: {
                APIResource resource = (APIResource) value;
                ReservationOrderDetailFragment reservationOrderDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(reservationOrderDetailFragment, "this$0");
                if (reservationOrderDetailFragment.getAlertDialog() != null) {
                    // The dialog closes before parsing, so it is dismissed even when the resource
                    // holds no order.
                    reservationOrderDetailFragment.getAlertDialog().dismiss();
                }

                Intrinsics.checkNotNullExpressionValue(resource, "r");
                Iterable<ReservationOrder> orders = PriceFormatter.listOf(ReservationOrder.Companion.fromResource(resource));
                ArrayList<ReservationOrder> list = new ArrayList<>();
                // Null entries are dropped, so notifyOrderSelected receives only non-null orders,
                // possibly none.
                for (ReservationOrder order : orders) {
                    if (order != null) {
                        list.add(order);
                    }
                }
                reservationOrderDetailFragment.notifyOrderSelected(list);
                return;
            }
        }
    }
}
