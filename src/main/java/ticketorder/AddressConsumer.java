/*
 * Handles one of two Rx emissions for a TicketOrderPaymentFragment, and the variant given at
 * construction picks which. Variant 0 takes a CustomerAddress, stores it on the fragment and
 * rebuilds the fragment's items. Any other variant treats the value as a Throwable and shows it
 * through DialogHost's showError.
 */
package ticketorder;

import android.content.Context;

import com.solbevia.fespli.model.CustomerAddress;

import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class AddressConsumer implements Consumer {
    /**
     * Only 0 selects the address branch, so any other number, not just 1, selects the error
     * branch.
     */
    public final int variant;
    public final TicketOrderPaymentFragment fragment;

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        TicketOrderPaymentFragment ticketOrderPaymentFragment = this.fragment;
        switch (i) {
            case 0:
                CustomerAddress customerAddress = (CustomerAddress) obj;
                Intrinsics.checkNotNullParameter(ticketOrderPaymentFragment, "this$0");
                ticketOrderPaymentFragment.customerAddress = customerAddress;
                ticketOrderPaymentFragment.rebuildItems();
                return;
            default:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(ticketOrderPaymentFragment, "this$0");
                // requireContext runs when the error arrives, so the fragment must still be
                // attached to a context at that point or the call throws.
                Context requireContext = ticketOrderPaymentFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                DialogHost.DialogHostKt.showError(ticketOrderPaymentFragment, requireContext, (String) null, th);
                return;
        }
    }

    public AddressConsumer(TicketOrderPaymentFragment ticketOrderPaymentFragment, int i) {
        this.variant = i;
        this.fragment = ticketOrderPaymentFragment;
    }
}
