/*
 * Receives errors from Rx streams for the host activity, and its mode chooses the outcome. Mode 0
 * shows the error through DialogHostKt.showError. Any other mode dispatches the store's user-token
 * failure action carrying the error, or drops the error when the host has no store.
 */
package app.dialog;

import app.action.AppAction;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;

public final class ErrorConsumer implements Consumer {
    public final int mode;
    public final MainActivity host;

    public ErrorConsumer(MainActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        // Only mode 0 is a distinct case; every other value, negatives included, takes the default
        // branch.
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.host;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // The host is passed both as the context and as the dialog host, and the third
                // argument is left null.
                app.analytics.events.DialogHost.DialogHostKt.showError(mainActivity, mainActivity, null, error);
                return;
            }
            default: {
                MainActivity mainActivity = this.host;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                StateStore appState = mainActivity.getAppState();
                if (appState != null) {
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    appState.dispatch(new AppAction.FailToReceiveAppleMusicUserToken(error));
                    return;
                }
                return;
            }
        }
    }
}
