/*
 * Wraps a refresh of the owning fragment's adapter items as a zero-argument Kotlin function,
 * delegating to PassDetailFragment.Companion.refreshAdapterItems and returning Unit.
 */
package app.pass.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshPassesTask extends Lambda implements Function0 {
    public final PassDetailFragment owner;

    public RefreshPassesTask(PassDetailFragment passDetailFragment) {
        super(0);
        this.owner = passDetailFragment;
    }

    public final Object invoke() {
        PassDetailFragment.Companion.refreshAdapterItems(this.owner);
        return Unit.INSTANCE;
    }
}
