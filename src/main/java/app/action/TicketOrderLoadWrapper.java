/*
 * Adapts a callback that takes Action so it can be handed a LoadResult: each call wraps its
 * argument in Action.TicketOrder, forwards it to dispatch and returns Unit.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TicketOrderLoadWrapper extends Lambda implements Function1 {
    public final Function1<Action, Unit> dispatch;

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here, before dispatch runs.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dispatch.invoke(new Action.TicketOrder((LoadResult) it));
        return Unit.INSTANCE;
    }

    public TicketOrderLoadWrapper(Function1<? super Action, Unit> dispatch) {
        super(1);
        this.dispatch = (Function1<Action, Unit>) dispatch;
    }
}
