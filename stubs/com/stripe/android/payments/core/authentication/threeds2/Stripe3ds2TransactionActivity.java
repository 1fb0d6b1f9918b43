// Stand-in for Stripe Android's com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity (stripe-android is not served here): the 3-D Secure 2 transaction screen.
// The stand-in shows no Stripe screens (billing answers unpaid), so none of these are ever made;
// the R8-merged listener classes of the first commit name their handlers in cases the app never
// takes. Each handler does nothing.
package com.stripe.android.payments.core.authentication.threeds2;

import com.stripe.android.stripe3ds2.transaction.ChallengeResult;
import kotlin.jvm.functions.Function1;

public final class Stripe3ds2TransactionActivity {
    private Stripe3ds2TransactionActivity() {
    }

    public static void Q(Function1 onResult, ChallengeResult challengeResult) {
    }
}
