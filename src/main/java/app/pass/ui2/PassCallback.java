/*
 * Adapts an RxJava Consumer to a PassDetailFragment. Each emitted APIResource goes through
 * Pass.Companion.fromResourceList, and the result is passed to one of two fragment methods. kind
 * is fixed at construction, so an instance always calls the same method.
 */
package app.pass.ui2;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.Pass;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PassCallback implements Consumer {
    public final int kind;
    public final PassDetailFragment owner;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // Kind 0 creates a space pass from the result. Any other kind, not just 1, applies the result
        // as updates to existing passes.
        switch (this.kind) {
            case 0:
                PassDetailFragment this$0 = this.owner;
                // The cast assumes the stream emits APIResource; any other value throws
                // ClassCastException.
                APIResource it = (APIResource) obj;
                PassDetailFragment.Companion companion = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Pass.Companion companion2 = Pass.Companion;
                Intrinsics.checkNotNullExpressionValue(it, "r");
                this$0.createSpacePass(companion2.fromResourceList(it));
                return;
            default:
                PassDetailFragment this$02 = this.owner;
                APIResource passR = (APIResource) obj;
                PassDetailFragment.Companion companion3 = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Pass.Companion companion4 = Pass.Companion;
                Intrinsics.checkNotNullExpressionValue(passR, "it");
                this$02.applyPassUpdates(companion4.fromResourceList(passR));
                return;
        }
    }

    /**
     * owner is not checked here. A null owner fails the not-null check when accept first runs.
     */
    public PassCallback(PassDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
