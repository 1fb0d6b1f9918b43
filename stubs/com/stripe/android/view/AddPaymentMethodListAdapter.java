// Stand-in for Stripe Android's com.stripe.android.view.AddPaymentMethodListAdapter (stripe-android is not served here): the list of method kinds on the add-a-method screen.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.view;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class AddPaymentMethodListAdapter {
    private AddPaymentMethodListAdapter() {
    }

    public static void b(AddPaymentMethodListAdapter adapter, RecyclerView.ViewHolder holder, View view) {
    }
}
