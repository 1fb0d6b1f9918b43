package app.dialog;

import app.action.AppAction;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;

/**
 * Mode 0 shows the throwable in an error dialog on the host. Any other mode dispatches it as a
 * failed Apple Music user token.
 */
public final class ErrorConsumer implements Consumer {
    public final int mode;
    public final MainActivity host;

    public ErrorConsumer(MainActivity host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.host;
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                app.analytics.events.DialogHost.DialogHostKt.showError(mainActivity, mainActivity, null, it);
                return;
            }
            default: {
                MainActivity mainActivity2 = this.host;
                Throwable t = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                StateStore appState = mainActivity2.getAppState();
                // Without a store the error is dropped and nothing is shown.
                if (appState != null) {
                    Intrinsics.checkNotNullExpressionValue(t, "it");
                    appState.dispatch(new AppAction.FailToReceiveAppleMusicUserToken(t));
                    return;
                }
                return;
            }
        }
    }
}
