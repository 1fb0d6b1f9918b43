/*
 * Handles an error from an RxJava request by showing an error dialog on the owning
 * PassDetailFragment. The dialog gets a message looked up by string-resource name together with
 * the throwable itself. The kind chosen at construction picks the message. UseBundleTask builds
 * this callback with kind 0, so a failed bundle request reports the cancel-failure text.
 */
package app.pass.ui2;

import android.content.Context;

import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import util.ViewUtils;
public final class PassCancelFailureCallback implements Consumer {
    public final Context context;
    // Selects the error message key: 0 shows the cancel failure, otherwise the use failure.
    public final int kind;
    public final PassDetailFragment owner;

    public PassCancelFailureCallback(PassDetailFragment passDetailFragment, Context context, int kind) {
        this.kind = kind;
        this.owner = passDetailFragment;
        this.context = context;
    }

    /**
     * The emitted object is cast to Throwable, so this consumer only fits an observer's error
     * slot. The two branches differ only in the resource name passed to ViewUtils.findString.
     */
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PassDetailFragment passDetailFragment = this.owner;
                Context context = this.context;
                Throwable th = (Throwable) obj;
                PassDetailFragment.Companion companion = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(passDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$c");
                // The message is resolved from the context when the failure arrives, not when the
                // callback is built.
                String message = ViewUtils.findString(context, "pass_cancel_failed");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                DialogHost.DialogHostKt.showError(passDetailFragment, context, message, th);
                break;
            default:
                PassDetailFragment passDetailFragment2 = this.owner;
                Context context2 = this.context;
                Throwable th2 = (Throwable) obj;
                PassDetailFragment.Companion companion2 = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(passDetailFragment2, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$c");
                String message2 = ViewUtils.findString(context2, "pass_use_failed");
                Intrinsics.checkNotNullExpressionValue(th2, "it");
                DialogHost.DialogHostKt.showError(passDetailFragment2, context2, message2, th2);
                break;
        }
    }
}
