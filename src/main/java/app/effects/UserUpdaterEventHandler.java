package app.effects;

import com.solbevia.fespli.service.UserUpdater;

import java.util.Objects;
import java.util.Timer;

import app.action.AppEvent;
import app.action.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserUpdaterEventHandler extends bl.h_2 implements Function2 {
    public UserUpdaterEventHandler(Object obj) {
        super(2, obj, UserUpdater.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/AppEvent;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppEvent appEvent = (AppEvent) obj;
        AppState appState = (AppState) obj2;
        bl.i_2.f(appEvent, "p0");
        bl.i_2.f(appState, "p1");
        UserUpdater userUpdater = (UserUpdater) this.receiver;
        UserUpdater instance = UserUpdater.INSTANCE;
        Objects.requireNonNull(userUpdater);
        // Both Refresh and ErrorEvent lead to syncUserIfNeeded.
        if ((appEvent instanceof AppEvent.Refresh) || (appEvent instanceof AppEvent.ErrorEvent)) {
            userUpdater.syncUserIfNeeded();
        } else if (appEvent instanceof AppEvent.CurrentLocationChanged) {
            // Each location change cancels the pending run and schedules a new one. A burst of
            // changes therefore yields one update, updateIntervalMs after the last change.
            Timer timer = UserUpdater.retryTimer;
            if (timer != null) {
                timer.cancel();
            }
            Timer timer2 = UserUpdater.retryTimer;
            if (timer2 != null) {
                timer2.purge();
            }
            // A cancelled Timer throws IllegalStateException on schedule, so a fresh Timer is
            // created each time.
            UserUpdater.retryTimer = new Timer();
            Timer timer3 = UserUpdater.retryTimer;
            if (timer3 != null) {
                timer3.schedule(new UserUpdateTimerTask(), UserUpdater.updateIntervalMs);
            }
        } else if (appEvent instanceof AppEvent.StartLocationTracking) {
            userUpdater.startLocationTracking();
        }
        return Unit.INSTANCE;
    }
}
