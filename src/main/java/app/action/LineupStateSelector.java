package app.action;

import al.a_2;
import bl.k_2;

/**
 * Reads the lineup slice afresh from AppState on every call.
 */
public final class LineupStateSelector extends k_2 implements a_2 {
    public final a_2<AppState> getState;

    @Override
    public final Object invoke() {
        return getState.invoke().lineup;
    }

    public LineupStateSelector(a_2<AppState> getState) {
        super(0);
        this.getState = getState;
    }
}
