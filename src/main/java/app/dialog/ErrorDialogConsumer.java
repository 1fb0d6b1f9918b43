package app.dialog;

import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;
import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Modes 0 and 1 behave the same and show the throwable through the shared error dialog. Any other
 * mode shows a plain alert titled with the party invitation accept string.
 */
public final class ErrorDialogConsumer implements Consumer {
    public final int mode;
    public final MainActivity host;

    public ErrorDialogConsumer(MainActivity host, int i) {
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
                DialogHost.DialogHostKt.showError(mainActivity, mainActivity, null, it);
                return;
            }
            case 1: {
                MainActivity mainActivity2 = this.host;
                Throwable it2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                app.analytics.events.DialogHost.DialogHostKt.showError(mainActivity2, mainActivity2, null, it2);
                return;
            }
            default: {
                MainActivity mainActivity3 = this.host;
                Throwable it3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                // getMessage() can return null, and that value is passed on as the body unchanged.
                mainActivity3.showAlert(ViewUtils.getLocalizedString(mainActivity3, "party_invitation_accept_title"), it3.getMessage());
                return;
            }
        }
    }
}
