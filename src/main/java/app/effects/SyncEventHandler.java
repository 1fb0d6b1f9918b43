/*
 * Adapts ResourceSync.handleEvent to a two-argument Kotlin function, so it can be passed where an
 * action-and-state listener is expected. invoke casts both arguments, rejects nulls, calls the
 * method on the bound receiver and returns Unit.
 */
package app.effects;

import app.action.Action;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SyncEventHandler extends FunctionReferenceImpl implements Function2 {
    public SyncEventHandler(Object obj) {
        super(2, obj, ResourceSync.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/Action;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Action appEvent = (Action) obj;
        AppState appState = (AppState) obj2;
        Intrinsics.checkNotNullParameter(appEvent, "p0");
        Intrinsics.checkNotNullParameter(appState, "p1");
        ((ResourceSync) this.receiver).handleEvent(appEvent, appState);
        return Unit.INSTANCE;
    }
}
