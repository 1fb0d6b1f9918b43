/*
 * Sends one request covering every pass in a PassBundle when invoked as a zero-argument Kotlin
 * function for PassDetailFragment. It finds the API client through the fragment's state store and
 * shows a progress message. It then collects the bundle's pass ids into PassBundleParams and calls
 * deletePassBundle. Success goes to PassCallback kind 0, and failure goes to
 * PassCancelFailureCallback kind 0, which shows the cancel-failure message.
 */
package app.pass.ui2;

import android.content.Context;

import com.solbevia.fespli.api.PassBundleParams;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;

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
import java.util.ArrayList;
import java.util.Objects;

public final class UseBundleTask extends Lambda implements Function0 {
    public final PassBundle bundle;
    public final PassDetailFragment owner;

    public UseBundleTask(PassDetailFragment passDetailFragment, PassBundle passBundle) {
        super(0);
        this.owner = passDetailFragment;
        this.bundle = passBundle;
    }

    public final Object invoke() {
        PassDetailFragment passDetailFragment = this.owner;
        PassBundle passBundle = this.bundle;
        Objects.requireNonNull(passDetailFragment);
        Intrinsics.checkNotNullParameter(passBundle, "bundle");
        Context context = passDetailFragment.getContext();
        // With no context or no API client, nothing is shown or sent.
        if (context != null) {
            StateStore store = FragmentUtils.findStore(passDetailFragment);
            ApiClient2 apiClient2 = null;
            if (store != null) {
                AppState appState = (AppState) store.state;
                if (appState != null) {
                    apiClient2 = appState.api;
                }
            }
            if (apiClient2 != null) {
                String find = ViewUtils.findString(context, "progress_title");
                DialogHost.DialogHostKt.showMessage(passDetailFragment, context, find, "");
                Iterable<Pass> list = passBundle.getPasses();
                // Presizes the list to the bundle's size when it is a Collection and to 10
                // otherwise. A bundle of three passes yields their three ids in iteration order,
                // and an empty bundle still sends a request with an empty id list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Pass pass : list) {
                    arrayList.add(Integer.valueOf(pass.getId()));
                }
                Observable source = ObservableUtils.applySchedulers(apiClient2.passAPI.deletePassBundle(new PassBundleParams(arrayList)));
                LambdaObserver resultObserver = new LambdaObserver(new PassCallback(passDetailFragment, 0), new PassCancelFailureCallback(passDetailFragment, context, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                source.subscribe(resultObserver);
                // The observer replaces the fragment's pendingSubscription, the same field that
                // CancelPassTask and UsePassTask write.
                passDetailFragment.pendingSubscription = resultObserver;
            }
        }
        return Unit.INSTANCE;
    }
}
