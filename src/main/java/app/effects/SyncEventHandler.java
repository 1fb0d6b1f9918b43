package app.effects;

import app.action.AppEvent;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapts ResourceSync.handleEvent to a two-argument function. start() subscribes it to the store
 * with the sync as receiver.
 */
public final class SyncEventHandler extends bl.h_2 implements Function2 {
    public SyncEventHandler(Object obj) {
        super(2, obj, ResourceSync.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppEvent appEvent = (AppEvent) obj;
        AppState appState = (AppState) obj2;
        bl.i_2.f(appEvent, "p0");
        bl.i_2.f(appState, "p1");
        ((ResourceSync) this.receiver).handleEvent(appEvent, appState);
        return Unit.INSTANCE;
    }
}
