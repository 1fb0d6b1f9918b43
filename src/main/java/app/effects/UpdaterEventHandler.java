/*
 * Wraps UpdaterService.handleEvent as a two-argument Kotlin function bound to one service
 * instance. invoke casts the action and the state, throws on null, forwards both to the service
 * and returns Unit, so callers get no result from it.
 */
package app.effects;

import com.solbevia.fespli.service.UpdaterService;

import app.action.Action;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UpdaterEventHandler extends FunctionReferenceImpl implements Function2 {
    public UpdaterEventHandler(Object obj) {
        // The object passed here becomes the receiver that each call is sent to.
        super(2, obj, UpdaterService.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/Action;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Action appEvent = (Action) obj;
        AppState appState = (AppState) obj2;
        Intrinsics.checkNotNullParameter(appEvent, "p0");
        Intrinsics.checkNotNullParameter(appState, "p1");
        ((UpdaterService) this.receiver).handleEvent(appEvent, appState);
        return Unit.INSTANCE;
    }
}
