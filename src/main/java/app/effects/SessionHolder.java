package app.effects;

import app.action.Action;
import app.action.AppState;
import app.api.ApiClient2;
import app.dialog.FespliStore;
import app.motion.Logger;
import app.action.AppAction;
import com.solbevia.fespli.FespliApplication;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.User;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import reactive.ObservableUtils;
import store.StateStore;

/**
 * The signed-in session's effects: the store that user requests report to, its event listener, and
 * the one user request kept running outside any screen. While store is null, results are dropped.
 */
public final class SessionHolder {
    public static FespliStore store;
    public static StateStore.StoreSubscription listener;
    public static Disposable subscription;
    public static final SessionHolder INSTANCE = new SessionHolder();

    /**
     * After a sign-in, sign-up or registration (Action.Login) the full user is fetched and set in
     * the store, replacing any user request still running.
     */
    public final void handleEvent(Action event, AppState state) {
        // The user's session begins once a signed-in user is in the state, and ends with it.
        if (event instanceof Action.UserUpdated) ((FespliApplication) state.context.getApplicationContext()).beginSession(state);
        if (event instanceof Action.SessionEnded) ((FespliApplication) state.context.getApplicationContext()).endSession();
        if (!(event instanceof Action.Login)) {
            return;
        }
        ApiClient2 api = state.api;
        if (api == null) {
            return;
        }
        if (subscription != null) {
            subscription.dispose();
        }
        // The fetched user replaces the session's user; without a session store, or once another
        // activation (client) is current, it is dropped.
        LambdaObserver observer = new LambdaObserver<>(resource -> { if (store != null && store.state.api == api) store.dispatch(new AppAction.ModifyUser(new User((APIResource) resource))); }, error -> Logger.error("Failed to retrieve user " + error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ObservableUtils.applySchedulers(api.userAPI.fetchUser()).subscribe(observer);
        subscription = observer;
    }
}
