// Stand-in for Stripe Android's com.stripe.android.view.DeletePaymentMethodDialogFactory (stripe-android is not served here): the dialog that deletes a saved payment method.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.view;

import android.content.DialogInterface;
import com.stripe.android.model.PaymentMethod;

public final class DeletePaymentMethodDialogFactory {
    private DeletePaymentMethodDialogFactory() {
    }

    public static void b(DeletePaymentMethodDialogFactory factory, PaymentMethod paymentMethod, DialogInterface dialog, int which) {
    }
}
