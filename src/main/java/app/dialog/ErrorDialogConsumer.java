/*
 * Shows errors from Rx streams to the user through the host activity. Modes 0 and 1 both pass the
 * error to DialogHostKt.showError. Any other mode shows an alert titled with the localized
 * party_invitation_accept_title string, with the error's message as its body.
 */
package app.dialog;

import app.analytics.events.DialogHost;
import io.reactivex.rxjava3.functions.Consumer;
import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogConsumer implements Consumer {
    public final int mode;
    public final MainActivity host;

    public ErrorDialogConsumer(MainActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        // Modes 0 and 1 are separate cases with the same behavior, so editing one does not change
        // the other.
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.host;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                DialogHost.DialogHostKt.showError(mainActivity, mainActivity, null, error);
                return;
            }
            case 1: {
                MainActivity mainActivity = this.host;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                app.analytics.events.DialogHost.DialogHostKt.showError(mainActivity, mainActivity, null, error);
                return;
            }
            default: {
                MainActivity mainActivity = this.host;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Throwable.getMessage may return null for errors built without a message, so the
                // alert body can be null.
                mainActivity.showAlert(ViewUtils.getLocalizedString(mainActivity, "party_invitation_accept_title"), error.getMessage());
                return;
            }
        }
    }
}
