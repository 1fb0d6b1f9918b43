/*
 * Reads the timetable part of the application state, calling getState afresh each time invoke
 * runs.
 */
package app.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimetableStateSelector extends Lambda implements Function0 {
    public final Function0<AppState> getState;

    @Override
    public final Object invoke() {
        return getState.invoke().timetable;
    }

    public TimetableStateSelector(Function0<AppState> getState) {
        super(0);
        this.getState = getState;
    }
}
