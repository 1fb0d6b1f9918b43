/*
 * Adapts a callback that takes Action so it can be handed a ReservationEvent: each call wraps its
 * argument in Action.Reservation, forwards it to dispatch and returns Unit.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReservationEventWrapper extends Lambda implements Function1 {
    public final Function1<Action, Unit> dispatch;

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here; a value of another type fails the cast below.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dispatch.invoke(new Action.Reservation((ReservationEvent) it));
        return Unit.INSTANCE;
    }

    public ReservationEventWrapper(Function1<? super Action, Unit> dispatch) {
        super(1);
        this.dispatch = (Function1<Action, Unit>) dispatch;
    }
}
