/*
 * Handles a dialog item click for one of two fragments, chosen by kind. Kind 0 is the cart's
 * payment choice: index 0 selects card and may open payment selection, index 1 selects konbini,
 * and both re-render the cart. Any other kind belongs to a UserFragment and, when a context and a
 * tenant API client are available, shows a progress message and fetches the user, keeping the
 * observer so it can be disposed.
 */
package app.checkout;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.action.AppState;
import app.api.ApiClient2;
import app.analytics.events.DialogHost;
import app.dialog.LeaveCallbacks;
import app.home.UserFragment;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Tenant;
import com.stripe.android.PaymentSessionData;

import app.fragment.FragmentUtils;

import reactive.ObservableUtils;

import store.StateStore;

import util.ViewUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Fragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CartFragment this$0 = (CartFragment) this.fragment;
                CartFragment.Companion companion = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "i");
                // With card already selected, index 0 reopens payment selection every time;
                // switching to card opens it only when the session has no payment method yet.
                if (i == 0) {
                    if (this$0.paymentMethodType != PaymentMethodType.CARD) {
                        this$0.paymentMethodType = PaymentMethodType.CARD;
                        PaymentSessionData paymentSessionData = this$0.paymentSessionData;
                        if ((paymentSessionData != null ? paymentSessionData.getPaymentMethod() : null) == null) {
                            this$0.presentPaymentSelection();
                        }
                    } else {
                        this$0.presentPaymentSelection();
                    }
                } else if (i == 1) {
                    this$0.paymentMethodType = PaymentMethodType.KONBINI;
                } else {
                    return;
                }
                this$0.renderCart();
                return;
            }
            default: {
                UserFragment this$02 = (UserFragment) this.fragment;
                int requestCode = UserFragment.requestCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context context = this$02.getContext();
                if (context != null) {
                    StateStore store = FragmentUtils.storeOf(this$02);
                    AppState appState;
                    Tenant tenant;
                    // Each link of store, state and primary tenant may be null; any missing link
                    // yields no client and the click does nothing.
                    ApiClient2 createClient = (store == null || (appState = (AppState) store.state) == null || (tenant = appState.primaryTenant) == null) ? null : tenant.createClient(context);
                    if (createClient != null) {
                        // The message title is the localized progress_title string, with an empty
                        // body.
                        DialogHost.DialogHostKt.showMessage(this$02, context, ViewUtils.localizedString(context, "progress_title"), "");
                        // applySchedulers from ObservableUtils wraps the fetch before
                        // subscription; success goes to LeaveCallbacks.onUserFetched and errors to
                        // LeaveCallbacks.onFailed.
                        Observable call = ObservableUtils.applySchedulers(createClient.userAPI.fetchUser());
                        Consumer callbackAdapter = resource -> LeaveCallbacks.onUserFetched(this$02, (APIResource) resource);
                        Consumer lambdaDispatcher = error -> LeaveCallbacks.onFailed(this$02, context, (Throwable) error);
                        io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
                        LambdaObserver observer = new LambdaObserver<>(callbackAdapter, lambdaDispatcher, onComplete, Functions.emptyConsumer());
                        call.subscribe(observer);
                        // The LambdaObserver is a Disposable, so storing it in subscription lets
                        // the fragment cancel the fetch later.
                        this$02.subscription = observer;
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    public DialogClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
