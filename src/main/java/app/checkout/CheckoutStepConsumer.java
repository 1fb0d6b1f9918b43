/*
 * Three CartFragment callbacks share this consumer, chosen by kind: 0 takes an address-and-cart
 * Pair, stores both, falls back to card payment when the cart lacks konbini support and
 * re-renders; 1 takes a Stripe instance and starts a payment session; any other kind shows the
 * Throwable as an error dialog.
 */
package app.checkout;

import android.content.Context;

import app.analytics.events.DialogHost;

import app.backgrounds.BindingInflater;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.PaymentMethodType;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;

import kotlin.Pair;
import io.reactivex.rxjava3.functions.Consumer;

public final class CheckoutStepConsumer implements Consumer {

    public final int kind;

    public final CartFragment owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CartFragment this$0 = this.owner;
                Pair pair = (Pair) value;
                CartFragment.Companion companion = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.customerAddress = (CustomerAddress) pair.getFirst();
                Object second = pair.getSecond();
                this$0.cart = (Cart) second;
                Intrinsics.checkNotNullExpressionValue(second, "pair.second");
                // A cart with konbini support keeps the current method; without it the method is
                // forced to CARD even if KONBINI had been picked.
                if (!((Cart) second).supportKonbiniPayment) {
                    this$0.paymentMethodType = PaymentMethodType.CARD;
                }

                this$0.renderCart();
                return;
            }
            case 1: {
                CartFragment this$02 = this.owner;
                Stripe stripe = (Stripe) value;
                CartFragment.Companion companion2 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.stripe = stripe;
                // The session is kept on the fragment and then initialised with the fragment as
                // its host.
                PaymentSession paymentSession = new PaymentSession(this$02, BindingInflater.paymentSessionConfig());
                this$02.paymentSession = paymentSession;
                paymentSession.init(this$02);

                // Clearing loadingSubscription drops the reference to the Stripe load once it has
                // delivered its value.
                this$02.loadingSubscription = null;
                return;
            }
            // PaymentConfirmConsumer passes kind 2, so order-creation errors end up here.
            default: {
                CartFragment this$03 = this.owner;
                Throwable it = (Throwable) value;
                CartFragment.Companion companion3 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Context c = this$03.requireContext();
                Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                DialogHost.DialogHostKt.showError(this$03, c, null, it);
                return;
            }
        }
    }

    public CheckoutStepConsumer(CartFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
