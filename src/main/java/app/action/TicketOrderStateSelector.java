/*
 * Reads the ticket-order part of the application state, calling the stored getState on every
 * invoke so the current value is returned.
 */
package app.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketOrderStateSelector extends Lambda implements Function0 {
    public final Function0<AppState> getState;

    @Override
    public final Object invoke() {
        return getState.invoke().ticketOrder;
    }

    public TicketOrderStateSelector(Function0<AppState> getState) {
        super(0);
        this.getState = getState;
    }
}
