package store;

import java.util.concurrent.CopyOnWriteArrayList;

import app.redux.Reducer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds one state value and changes it only through dispatch. Each action is first reduced by the
 * environment into the next state, then handed to the environment's side-effect half, which may
 * dispatch further actions and emit events. Every emitted event reaches each subscriber together
 * with the state current at that moment.
 */
public class StateStore<A, S, E, Env extends Reducer> {
    public S state;
    public final Env env;
    public final CopyOnWriteArrayList<StoreSubscription> subscriptions = new CopyOnWriteArrayList<>();

    public StateStore(S state, Env env) {
        this.state = state;
        this.env = env;
    }

    public S getState() {
        return state;
    }

    /** The current state, for callers that read it as value. */
    public S getValue() {
        return state;
    }

    /**
     * Reduces and then runs effects on the calling thread. Actions dispatched from inside an effect
     * are handled before this call returns.
     */
    @SuppressWarnings("unchecked")
    public synchronized void dispatch(A action) {
        state = (S) env.reduce(action, state);
        env.handle(action, new Function0<S>() {
            @Override
            public S invoke() {
                return state;
            }
        }, new Function1<A, Unit>() {
            @Override
            public Unit invoke(A next) {
                dispatch(next);
                return Unit.INSTANCE;
            }
        }, new Function1<E, Unit>() {
            @Override
            public Unit invoke(E event) {
                emit(event);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Tells every subscriber of the event. A subscriber added or removed while events go out takes
     * part from the next event on.
     */
    public void emit(E event) {
        for (StoreSubscription subscription : subscriptions) {
            subscription.listener.invoke(event, state);
        }
    }

    public StoreSubscription subscribe(Function2<? super E, ? super S, Unit> listener) {
        StoreSubscription subscription = new StoreSubscription(this, listener);
        subscriptions.add(subscription);
        return subscription;
    }

    /**
     * The handle subscribe returns; unsubscribe and cancel both stop further events.
     */
    public static final class StoreSubscription {
        public final StateStore<?, ?, ?, ?> store;
        @SuppressWarnings("rawtypes")
        public final Function2 listener;

        public StoreSubscription(StateStore<?, ?, ?, ?> store, Function2<?, ?, Unit> listener) {
            this.store = store;
            this.listener = listener;
        }

        public void unsubscribe() {
            store.subscriptions.remove(this);
        }

        public void cancel() {
            unsubscribe();
        }

        public void dispose() {
            unsubscribe();
        }
    }
}
