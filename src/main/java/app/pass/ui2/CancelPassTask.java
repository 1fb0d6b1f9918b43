/*
 * Runs a cancel request for one pass on behalf of a PassDetailFragment when invoked as a
 * zero-argument Kotlin function. It finds the API client through the fragment's state store, shows
 * a progress message and calls the pass API's cancel endpoint with the pass id. A successful
 * response goes to PassListCallback kind 1, which hands the parsed pass to applyPassUpdates, and
 * an error goes to PassUseFailureCallback kind 1, which shows the cancel-failure message.
 */
package app.pass.ui2;

import android.content.Context;

import com.solbevia.fespli.model.Pass;
import com.quarizo.fes.R;

import app.action.AppState;
import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import app.fragment.FragmentUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import reactive.ObservableUtils;
import store.StateStore;

import java.util.Objects;

public final class CancelPassTask extends Lambda implements Function0 {
    public final PassDetailFragment owner;
    public final Pass pass;

    public CancelPassTask(PassDetailFragment passDetailFragment, Pass pass) {
        super(0);
        this.owner = passDetailFragment;
        this.pass = pass;
    }

    public final Object invoke() {
        PassDetailFragment passDetailFragment = this.owner;
        Pass pass = this.pass;
        Objects.requireNonNull(passDetailFragment);
        Intrinsics.checkNotNullParameter(pass, "pass");
        Context context = passDetailFragment.getContext();
        // Without a context there is nowhere to show dialogs, so the whole request is skipped and
        // Unit is still returned.
        if (context != null) {
            StateStore store = FragmentUtils.findStore(passDetailFragment);
            ApiClient2 apiClient2 = null;
            if (store != null) {
                AppState appState = (AppState) store.state;
                if (appState != null) {
                    apiClient2 = appState.api;
                }
            }
            // A missing store, state or client does nothing at all, so the progress message
            // appears only when a request will really be sent.
            if (apiClient2 != null) {
                DialogHost.DialogHostKt.showMessage(passDetailFragment, context, context.getString(R.string.pass_cancel_progress), "");
                Observable source = ObservableUtils.applySchedulers(apiClient2.passAPI.cancel(pass.getId()));
                LambdaObserver resultObserver = new LambdaObserver(new PassListCallback(passDetailFragment, 1), new PassUseFailureCallback(passDetailFragment, context, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                source.subscribe(resultObserver);
                // The observer is kept on the fragment and replaces whatever subscription an
                // earlier task stored there.
                passDetailFragment.pendingSubscription = resultObserver;
            }
        }
        return Unit.INSTANCE;
    }
}
