/*
 * Shows an error dialog on the owning PassDetailFragment when a pass request fails, passing a
 * message looked up by string-resource name together with the throwable. UsePassTask builds it
 * with kind 0, giving the use-failure text. CancelPassTask builds it with kind 1, giving the
 * cancel-failure text. It mirrors PassCancelFailureCallback with the two kinds swapped.
 */
package app.pass.ui2;

import android.content.Context;

import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import util.ViewUtils;
public final class PassUseFailureCallback implements Consumer {
    public final Context context;
    // Selects the error message key: 0 shows the use failure, otherwise the cancel failure.
    public final int kind;
    public final PassDetailFragment owner;

    public PassUseFailureCallback(PassDetailFragment passDetailFragment, Context context, int kind) {
        this.kind = kind;
        this.owner = passDetailFragment;
        this.context = context;
    }

    /**
     * The emitted value must be a Throwable, as the cast requires, so this consumer belongs in an
     * observer's error slot.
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
                String message = ViewUtils.findString(context, "pass_use_failed");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                DialogHost.DialogHostKt.showError(passDetailFragment, context, message, th);
                return;
            default:
                PassDetailFragment passDetailFragment2 = this.owner;
                Context context2 = this.context;
                Throwable th2 = (Throwable) obj;
                PassDetailFragment.Companion companion2 = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(passDetailFragment2, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$c");
                // Every kind other than 0 lands here; for example, kind 1 from CancelPassTask
                // shows pass_cancel_failed.
                String message2 = ViewUtils.findString(context2, "pass_cancel_failed");
                Intrinsics.checkNotNullExpressionValue(th2, "it");
                DialogHost.DialogHostKt.showError(passDetailFragment2, context2, message2, th2);
                return;
        }
    }
}
