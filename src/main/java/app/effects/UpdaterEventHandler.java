package app.effects;

import com.solbevia.fespli.service.UpdaterService;

import app.action.AppEvent;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapts UpdaterService.handleEvent to a two-argument function. The receiver is the service passed
 * to the constructor.
 */
public final class UpdaterEventHandler extends bl.h_2 implements Function2 {
    public UpdaterEventHandler(Object obj) {
        super(2, obj, UpdaterService.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppEvent appEvent = (AppEvent) obj;
        AppState appState = (AppState) obj2;
        bl.i_2.f(appEvent, "p0");
        bl.i_2.f(appState, "p1");
        ((UpdaterService) this.receiver).handleEvent(appEvent, appState);
        // Function2 must return a value, so Unit stands in for handleEvent's void.
        return Unit.INSTANCE;
    }
}
