/*
 * Adapts a callback that takes AppAction so it can be handed a TicketOrderFetchResult: each call
 * wraps its argument in AppAction.TicketOrderAction, forwards it to dispatch and returns Unit.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TicketOrderResultWrapper extends Lambda implements Function1 {
    public final Function1<AppAction, Unit> dispatch;

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here; a value of another type fails the cast below.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dispatch.invoke(new AppAction.TicketOrderAction((TicketOrderFetchResult) it));
        return Unit.INSTANCE;
    }

    public TicketOrderResultWrapper(Function1<? super AppAction, Unit> dispatch) {
        super(1);
        this.dispatch = (Function1<AppAction, Unit>) dispatch;
    }
}
