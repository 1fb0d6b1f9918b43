/*
 * Handles one of two RxJava callbacks for a CartFragment, chosen by kind: kind 0 receives a loaded
 * Cart, dismisses any open alert dialog, stores the cart and re-renders; every other kind treats
 * the value as a Throwable and shows an error dialog.
 */
package app.checkout;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Cart;

import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;
import androidx.appcompat.app.AppCompatDialog;

public final class CartResultConsumer implements Consumer {

    public final int kind;

    public final CartFragment owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CartFragment this$0 = this.owner;
                Cart cart = (Cart) value;
                CartFragment.Companion companion = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppCompatDialog dialog = this$0.getAlertDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }

                // The cart is stored before renderCart so the redraw reads the new value.
                this$0.cart = cart;
                this$0.renderCart();
                return;
            }
            // Any kind other than 0 lands here, so a Cart delivered under such a kind fails the
            // Throwable cast.
            default: {
                CartFragment this$02 = this.owner;
                Throwable it = (Throwable) value;
                CartFragment.Companion companion2 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context c = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                DialogHost.DialogHostKt.showError(this$02, c, null, it);
                return;
            }
        }
    }

    public CartResultConsumer(CartFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
