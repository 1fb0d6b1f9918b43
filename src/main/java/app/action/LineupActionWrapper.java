/*
 * Adapts a callback that takes Action so it can be handed a TimetableAction: each call wraps its
 * argument in Action.Lineup and forwards it to the stored dispatch.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LineupActionWrapper extends Lambda implements Function1 {
    public final Function1<Action, Unit> dispatch;

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here; an argument that is not a TimetableAction fails the cast
        // below.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dispatch.invoke(new Action.Lineup((TimetableAction) it));
        return Unit.INSTANCE;
    }

    public LineupActionWrapper(Function1<? super Action, Unit> dispatch) {
        super(1);
        this.dispatch = (Function1<Action, Unit>) dispatch;
    }
}
