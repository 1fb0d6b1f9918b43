/*
 * Adapts a callback that takes Action so it can be handed a LikeAction: each call wraps its
 * argument in Action.Timetable, forwards it to the stored dispatch and returns Unit.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LikeActionWrapper extends Lambda implements Function1 {
    public final Function1<Action, Unit> dispatch;

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here, before anything is dispatched.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dispatch.invoke(new Action.Timetable((LikeAction) it));
        return Unit.INSTANCE;
    }

    public LikeActionWrapper(Function1<? super Action, Unit> dispatch) {
        super(1);
        this.dispatch = (Function1<Action, Unit>) dispatch;
    }
}
