/*
 * Marks a pass as used for PassDetailFragment when invoked as a zero-argument Kotlin function,
 * taking either a local or a remote path. An offline-usable pass is handled by dispatching a
 * PassUsed action to the app store, with no network call. Any other pass goes to the pass API's
 * use endpoint. There, PassListCallback kind 0 hands the returned pass to createSpacePass, and
 * PassUseFailureCallback kind 0 shows the use-failure message.
 */
package app.pass.ui2;

import android.content.Context;

import com.solbevia.fespli.model.Pass;

import app.action.AppAction;
import app.action.AppState;
import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import app.fragment.FragmentUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import reactive.ObservableUtils;
import store.StateStore;
import util.ViewUtils;
import java.util.Objects;

public final class UsePassTask extends Lambda implements Function0 {
    public final PassDetailFragment owner;
    public final Pass pass;

    public UsePassTask(PassDetailFragment passDetailFragment, Pass pass) {
        super(0);
        this.owner = passDetailFragment;
        this.pass = pass;
    }

    public final Object invoke() {
        PassDetailFragment passDetailFragment = this.owner;
        Pass pass = this.pass;
        Objects.requireNonNull(passDetailFragment);
        Intrinsics.checkNotNullParameter(pass, "pass");
        // The offline path needs neither a context nor an API client, so it runs even when
        // getContext would return null, as long as a store is found; no progress dialog is shown.
        if (pass.getOfflineUsable()) {
            StateStore store = FragmentUtils.findStore(passDetailFragment);
            if (store != null) {
                // The result of markUsed is dispatched, wrapped in a one-element list; the Pass
                // held by this task is not reassigned.
                store.dispatch(new AppAction.PassUsed(CollectionsKt.listOf(pass.markUsed())));
            }
        } else {
            Context context = passDetailFragment.getContext();
            if (context != null) {
                StateStore store2 = FragmentUtils.findStore(passDetailFragment);
                ApiClient2 apiClient2 = null;
                if (store2 != null) {
                    AppState appState = (AppState) store2.state;
                    if (appState != null) {
                        apiClient2 = appState.api;
                    }
                }
                if (apiClient2 != null) {
                    DialogHost.DialogHostKt.showMessage(passDetailFragment, context, ViewUtils.findString(context, "progress_title"), "");
                    Observable source = ObservableUtils.applySchedulers(apiClient2.passAPI.use(pass.getId()));
                    LambdaObserver resultObserver = new LambdaObserver(new PassListCallback(passDetailFragment, 0), new PassUseFailureCallback(passDetailFragment, context, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    source.subscribe(resultObserver);
                    passDetailFragment.pendingSubscription = resultObserver;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
