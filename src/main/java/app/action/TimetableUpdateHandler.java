package app.action;

import android.content.SharedPreferences;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.MyTimetablesAttributes;
import com.solbevia.fespli.service.TimetableUpdater;

import java.util.Date;

import app.effects.AppEffects;
import app.effects.NotificationHelper;

/**
 * This one handler, bound to a single AppState, refreshes reminders, records the last update time,
 * and emits the user's timetables.
 */
public final class TimetableUpdateHandler implements mj.d_2, ij.d_2, ij.i_2 {
    public final AppState state;

    @Override
    public final void b(ij.b_2 emitter) {
        AppState state = this.state;
        bl.i_2.f(state, "$state");
        // Reminders are updated before the emitter is completed, so completion is seen only after
        // the update has run.
        NotificationHelper.INSTANCE.updateTimetableReminders(state.context, state.isMyTimetableReminderEnabled);
        ((rj.a_2.a_3) emitter).a();
    }

    @Override
    public final void c(Object o) {
        AppState state = this.state;
        APIResource resource = (APIResource) o;
        bl.i_2.f(state, "$state");
        SharedPreferences preferences = state.sharedPreferences;
        // Stored as milliseconds since the epoch under "user_last_updated_at". apply() returns
        // before the write reaches disk.
        long time = new Date().getTime();
        bl.i_2.f(preferences, "<this>");
        preferences.edit().putLong("user_last_updated_at", time).apply();
    }

    public TimetableUpdateHandler(AppState state) {
        this.state = state;
    }

    @Override
    public final void e(ij.h_2 emitter) {
        AppState state = this.state;
        AppEffects effects = AppEffects.INSTANCE;
        bl.i_2.f(state, "$state");
        MyTimetablesAttributes attributes = new MyTimetablesAttributes(TimetableUpdater.instance.collectMyTimetables(state));
        tj.c_2.a_2 singleEmitter = (tj.c_2.a_2) emitter;
        // The attributes are emitted before a() is called, so the value always precedes
        // completion.
        singleEmitter.c(attributes);
        singleEmitter.a();
    }
}
