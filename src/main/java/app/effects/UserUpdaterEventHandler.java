/*
 * Handles app actions for the user updater directly rather than forwarding them to a method.
 * Refresh and error actions trigger a user sync if one is needed, a location change restarts a
 * one-shot delayed update timer, and a tracking-start action begins location tracking; other
 * actions are ignored. The timer lives in a static field shared by every caller.
 */
package app.effects;

import com.solbevia.fespli.service.UserUpdater;

import java.util.Objects;
import java.util.Timer;

import app.action.Action;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UserUpdaterEventHandler extends FunctionReferenceImpl implements Function2 {
    public UserUpdaterEventHandler(Object obj) {
        super(2, obj, UserUpdater.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/Action;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Action appEvent = (Action) obj;
        AppState appState = (AppState) obj2;
        Intrinsics.checkNotNullParameter(appEvent, "p0");
        Intrinsics.checkNotNullParameter(appState, "p1");
        UserUpdater userUpdater = (UserUpdater) this.receiver;
        UserUpdater instance = UserUpdater.INSTANCE;
        Objects.requireNonNull(userUpdater);
        if ((appEvent instanceof Action.Refresh) || (appEvent instanceof Action.ErrorEvent)) {
            userUpdater.syncUserIfNeeded();
        } else if (appEvent instanceof Action.CurrentLocationChanged) {
            // A cancelled Timer cannot accept new tasks, so the old one is cancelled and purged
            // and a new one replaces it; two location changes within the interval leave only the
            // second task scheduled.
            Timer timer = UserUpdater.retryTimer;
            if (timer != null) {
                timer.cancel();
            }
            Timer timer2 = UserUpdater.retryTimer;
            if (timer2 != null) {
                timer2.purge();
            }
            UserUpdater.retryTimer = new Timer();
            Timer timer3 = UserUpdater.retryTimer;
            if (timer3 != null) {
                timer3.schedule(new UserUpdateTimerTask(), UserUpdater.updateIntervalMs);
            }
        } else if (appEvent instanceof Action.StartLocationTracking) {
            userUpdater.startLocationTracking();
        }
        return Unit.INSTANCE;
    }
}
