/*
 * Handles a tap in one of several dialogs. The id given at construction chooses both the branch
 * and the type that target is cast to. Id 0 applies a payment-method choice to a coin order
 * fragment, and any id other than 0, 1 or 2 does the same for a reservation payment fragment; both
 * then refresh the fragment. Id 1 pushes true through an Rx emitter and completes it. Id 2 runs a
 * stored no-argument callback.
 */
package app.checkout3;

import android.content.DialogInterface;

import com.solbevia.fespli.model.PaymentMethodType;
import com.stripe.android.PaymentSessionData;

import app.pass.ui2.PassDetailFragment;
import app.reservation.ReservationOrderPaymentFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int id;

    /**
     * Cast in each branch, so its runtime type must match the id, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 0:
                CoinOrderPaymentFragment2 coinOrderPaymentFragment2 = (CoinOrderPaymentFragment2) this.target;
                CoinOrderPaymentFragment2.Companion fragmentCompanion = CoinOrderPaymentFragment2.Companion;
                Intrinsics.checkNotNullParameter(coinOrderPaymentFragment2, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "i");
                // which is the index of the tapped choice: 0 selects card, 1 selects konbini, and
                // any other index returns before the list is rebuilt.
                if (which == 0) {
                    PaymentMethodType paymentMethodType = PaymentMethodType.CARD;
                    // Switching to card opens the payment method selection only when the payment
                    // session holds no payment method yet. Tapping card while it is already
                    // selected always opens the selection. Example: konbini with a saved method
                    // just switches to card without a prompt.
                    if (coinOrderPaymentFragment2.paymentMethodType != paymentMethodType) {
                        coinOrderPaymentFragment2.paymentMethodType = paymentMethodType;
                        PaymentSessionData paymentSessionData = coinOrderPaymentFragment2.paymentSessionData;
                        if ((paymentSessionData == null ? null : paymentSessionData.getPaymentMethod()) == null) {
                            coinOrderPaymentFragment2.showPaymentMethodSelection();
                        }
                    } else {
                        coinOrderPaymentFragment2.showPaymentMethodSelection();
                    }
                } else if (which == 1) {
                    coinOrderPaymentFragment2.paymentMethodType = PaymentMethodType.KONBINI;
                } else {
                    return;
                }
                // Runs for both handled choices, so the list reflects the new payment method type.
                coinOrderPaymentFragment2.rebuildItems();
                return;
            case 1:
                ObservableEmitter emitter = (ObservableEmitter) this.target;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                io.reactivex.rxjava3.core.ObservableEmitter createEmitter = (io.reactivex.rxjava3.core.ObservableEmitter) emitter;
                // Emits a single true and then completes, so a subscriber gets exactly one value
                // from this tap.
                createEmitter.onNext(Boolean.TRUE);
                createEmitter.onComplete();
                return;
            case 2:
                Function0 callback = (Function0) this.target;
                PassDetailFragment.Companion passCompanion = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // which is not checked, so the callback runs for any button.
                callback.invoke();
                return;
            default:
                ReservationOrderPaymentFragment reservationOrderPaymentFragment = (ReservationOrderPaymentFragment) this.target;
                ReservationOrderPaymentFragment.Companion reservationCompanion = ReservationOrderPaymentFragment.Companion;
                Intrinsics.checkNotNullParameter(reservationOrderPaymentFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "i");
                // Same choice rules as id 0, applied to the reservation fragment, which refreshes
                // through updateView instead of rebuildItems.
                if (which == 0) {
                    PaymentMethodType paymentMethodType = PaymentMethodType.CARD;
                    if (reservationOrderPaymentFragment.paymentMethodType != paymentMethodType) {
                        reservationOrderPaymentFragment.paymentMethodType = paymentMethodType;
                        PaymentSessionData paymentSessionData = reservationOrderPaymentFragment.paymentSessionData;
                        if ((paymentSessionData == null ? null : paymentSessionData.getPaymentMethod()) == null) {
                            reservationOrderPaymentFragment.showPaymentMethodSelection();
                        }
                    } else {
                        reservationOrderPaymentFragment.showPaymentMethodSelection();
                    }
                } else if (which == 1) {
                    reservationOrderPaymentFragment.paymentMethodType = PaymentMethodType.KONBINI;
                } else {
                    return;
                }
                reservationOrderPaymentFragment.updateView();
                return;
        }
    }
}
