package app.redux;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One slice of the store: reduce gives the next state for an action, and handle runs the action's
 * side effects with the current state, a dispatcher for follow-up actions and an event emitter.
 */
public interface Reducer {
    Object reduce(Object action, Object state);

    void handle(Object action, Function0 getState, Function1 dispatch, Function1 emit);
}
