/*
 * invoke casts its two arguments to Action and AppState, rejects nulls, and forwards them to
 * SessionHolder.INSTANCE, returning Unit.
 */
package app.effects;

import app.action.Action;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to SessionHolder.handleEvent, so the store can call it as a two-argument (event,
 * state) function.
 */
public final class AppEventHandler extends FunctionReferenceImpl implements Function2 {

    public AppEventHandler() {
        // Arity 2 and the receiver are fixed at construction; invoke reads the receiver back from
        // this.receiver.
        super(2, SessionHolder.INSTANCE, SessionHolder.class, "handleEvent", "handleEvent(Lapp/action/Action;Lapp/action/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Action event = (Action) first;
        AppState state = (AppState) second;
        // A null passes the casts above and fails here with a NullPointerException.
        Intrinsics.checkNotNullParameter(event, "p0");
        Intrinsics.checkNotNullParameter(state, "p1");
        ((SessionHolder) this.receiver).handleEvent(event, state);
        return Unit.INSTANCE;
    }
}
