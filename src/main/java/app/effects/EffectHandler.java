/*
 * A Kotlin function reference bound to AppEffects.INSTANCE that runs side effects for dispatched
 * actions. On Resume it retries a waiting guest timetable sync. On a lineup item-like change it
 * restarts a debounce timer, which posts that same retry to the main thread after delayMillis. On
 * Refresh it runs a timetable sync, chains a result step on the store, and dispatches DataUpdated
 * when the chain ends. Other actions are ignored, and Unit is returned.
 */
package app.effects;

import app.api.ApiClient2;
import app.dialog.FespliStore;
import app.analytics.events.DispatchingCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.action.Action;
import app.action.AppState;
import app.action.TimetableAction;
import app.action.TimetableUpdateHandler;
import app.action.AppAction;
import app.motion.Logger;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.service.ShopCartUpdater;
import app.state.ResultMapper;

import java.util.Objects;
import java.util.Timer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class EffectHandler extends FunctionReferenceImpl implements Function2 {

    /**
     * The arity and the name and signature strings describe the bound handleEvent(Action,
     * AppState) target to Kotlin reflection, and the receiver becomes AppEffects.INSTANCE.
     */
    public EffectHandler() {
        super(2, AppEffects.INSTANCE, AppEffects.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/Action;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Action event = (Action) first;
        AppState appState = (AppState) second;
        Intrinsics.checkNotNullParameter(event, "p0");
        Intrinsics.checkNotNullParameter(appState, "p1");
        AppEffects receiver = (AppEffects) this.receiver;
        Objects.requireNonNull(receiver);
        if (event instanceof Action.Resume) {
            receiver.dispatchIfWaiting();
        } else if (event instanceof Action.Lineup) {
            // This is a debounce: with delayMillis 1000, likes at 0 ms and 300 ms cancel the first
            // timer, and a single retry fires at about 1300 ms.
            if (((Action.Lineup) event).lineup instanceof TimetableAction.ItemLikeChanged) {
                Timer timer = AppEffects.timer;
                if (timer != null) {
                    // A cancelled Timer discards its pending tasks and cannot schedule again,
                    // which is why a new Timer is created below each time.
                    timer.cancel();
                }

                Timer currentTimer = AppEffects.timer;
                if (currentTimer != null) {
                    currentTimer.purge();
                }

                (AppEffects.timer = new Timer()).schedule(new ScheduledPostTask(), AppEffects.delayMillis);
            }
        } else if (event instanceof Action.Refresh) {
            FespliStore store = AppEffects.store;
            // With no store set, Refresh has no effect.
            if (store != null) {
                AppState state = (AppState) store.state;
                ApiClient2 api = state.api;
                Observable syncTimetable;
                // Without an API client the chain starts with an error, which onError logs, and
                // doFinally still dispatches DataUpdated.
                if (api == null) {
                    syncTimetable = Observable.error(new Exception("FespliApi isn't initialized"));
                } else {
                    TimetableUpdateHandler callable = new TimetableUpdateHandler(state);
                    syncTimetable = new ObservableCreate<>(callable).flatMap(new ResponseMapper(api, 0));
                }

                ObservableSource updateUser = reactive.ObservableUtils.applySchedulers(syncTimetable).flatMap(new ResultMapper(store, 1));
                // The refresh ends with DataUpdated, the
                // shop carts are saved and dispatched by their updater, and an error is logged.
                io.reactivex.rxjava3.functions.Action callback = () -> store.dispatch(AppAction.DataUpdated.INSTANCE);
                // Each emitted item is saved through ShopCartUpdater in a subscription of its own,
                // separate from this observer.
                io.reactivex.rxjava3.functions.Consumer onSuccess = resource -> ((app.effects.RemoteResourceSync) ShopCartUpdater.INSTANCE).saveObservable(resource).subscribe();
                io.reactivex.rxjava3.functions.Consumer<Throwable> onError = error -> Logger.log("Failed to refresh " + error);
                io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
                // The fourth argument is the onSubscribe consumer, and here it does nothing.
                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer());
                Objects.requireNonNull(observer, "observer is null");
                // Subscribes with a finally callback; failures other than NPE are reported and wrapped.
                try {
                    // doFinally runs after completion, after an error or on disposal, so
                    // DataUpdated follows every ending of the refresh.
                    Observable.wrap(updateUser).doFinally(callback).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    wrapped.initCause(e);
                    throw wrapped;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
