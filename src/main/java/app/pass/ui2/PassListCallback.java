/*
 * Handles a successful pass API response for PassDetailFragment. It converts the APIResource into
 * a Pass with Pass.Companion.fromResource, wraps it in a one-element list and hands that list to
 * the fragment. UsePassTask builds it with kind 0, so the list goes to createSpacePass;
 * CancelPassTask uses kind 1, so it goes to applyPassUpdates.
 */
package app.pass.ui2;

import com.solbevia.fespli.api.APIResource;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class PassListCallback implements Consumer {
    // Selects the fragment update: 0 after using a pass, otherwise after cancelling one.
    public final int kind;
    public final PassDetailFragment owner;

    public PassListCallback(PassDetailFragment passDetailFragment, int kind) {
        this.kind = kind;
        this.owner = passDetailFragment;
    }

    public final void accept(Object obj) {
        // Starts as null so that a resource which does not convert into a pass falls through to
        // the empty list below.
        List passes = null;
        switch (this.kind) {
            case 0:
                PassDetailFragment passDetailFragment = this.owner;
                APIResource aPIResource = (APIResource) obj;
                PassDetailFragment.Companion companion = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(passDetailFragment, "this$0");
                com.solbevia.fespli.model.Pass.Companion companion2 = com.solbevia.fespli.model.Pass.Companion;
                Intrinsics.checkNotNullExpressionValue(aPIResource, "r");
                com.solbevia.fespli.model.Pass fromResource = companion2.fromResource(aPIResource);
                if (fromResource != null) {
                    passes = CollectionsKt.listOf(fromResource);
                }
                // If fromResource returned null, the fragment still receives a list, Kotlin's
                // shared EmptyList, rather than null; for example, an unconvertible response calls
                // createSpacePass with zero passes.
                if (passes == null) {
                    passes = EmptyList.INSTANCE;
                }
                passDetailFragment.createSpacePass(passes);
                return;
            default:
                PassDetailFragment passDetailFragment2 = this.owner;
                APIResource aPIResource2 = (APIResource) obj;
                PassDetailFragment.Companion companion3 = PassDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(passDetailFragment2, "this$0");
                com.solbevia.fespli.model.Pass.Companion companion4 = com.solbevia.fespli.model.Pass.Companion;
                Intrinsics.checkNotNullExpressionValue(aPIResource2, "r");
                com.solbevia.fespli.model.Pass fromResource2 = companion4.fromResource(aPIResource2);
                if (fromResource2 != null) {
                    passes = CollectionsKt.listOf(fromResource2);
                }
                if (passes == null) {
                    passes = EmptyList.INSTANCE;
                }
                // The conversion is the same as in the kind 0 branch; only the fragment method
                // that receives the list differs.
                passDetailFragment2.applyPassUpdates(passes);
                return;
        }
    }
}
