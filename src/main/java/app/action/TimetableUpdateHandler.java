/*
 * Gives one AppState three reactive roles. As a completable source, it refreshes timetable
 * reminders from the state's context and reminder setting, then completes. As a consumer, it
 * records the current time in shared preferences each time a resource arrives. As an observable
 * source, it emits the collected timetables once and completes.
 */
package app.action;

import android.content.SharedPreferences;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.MyTimetablesAttributes;
import com.solbevia.fespli.service.TimetableUpdater;

import java.util.Date;

import app.effects.AppEffects;
import app.effects.NotificationHelper;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public final class TimetableUpdateHandler implements Consumer, CompletableOnSubscribe, ObservableOnSubscribe {
    public final AppState state;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        AppState state = this.state;
        Intrinsics.checkNotNullParameter(state, "$state");
        // Completion is signalled only after the reminder update returns, so an exception thrown
        // by the update is not followed by onComplete.
        NotificationHelper.INSTANCE.updateTimetableReminders(state.context, state.isMyTimetableReminderEnabled);
        emitter.onComplete();
    }

    @Override
    public final void accept(Object o) {
        AppState state = this.state;
        APIResource resource = (APIResource) o;
        Intrinsics.checkNotNullParameter(state, "$state");
        SharedPreferences preferences = state.sharedPreferences;
        // Stores milliseconds since the epoch. apply() writes asynchronously, so the value may not
        // be on disk yet when accept returns.
        long time = new Date().getTime();
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        preferences.edit().putLong("user_last_updated_at", time).apply();
    }

    public TimetableUpdateHandler(AppState state) {
        this.state = state;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppState state = this.state;
        AppEffects effects = AppEffects.INSTANCE;
        Intrinsics.checkNotNullParameter(state, "$state");
        // The timetables are collected at subscription time, so each subscriber receives a
        // snapshot of the state as it stood then.
        MyTimetablesAttributes attributes = new MyTimetablesAttributes(TimetableUpdater.INSTANCE.collectMyTimetables(state));
        io.reactivex.rxjava3.core.ObservableEmitter singleEmitter = (io.reactivex.rxjava3.core.ObservableEmitter) emitter;
        // The attributes are emitted before onComplete() is called, so the value always precedes
        // completion.
        singleEmitter.onNext(attributes);
        singleEmitter.onComplete();
    }
}
