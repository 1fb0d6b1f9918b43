/*
 * Tests whether a Ticket has the same id as the ticket captured at construction, returning the
 * boolean result boxed as an Object.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.solbevia.fespli.model.Ticket;

public final class TicketEqualityPredicate extends Lambda implements Function1 {
    public final Ticket ticket;

    @Override
    public final Object invoke(Object obj) {
        return ((Ticket) obj).getId() == this.ticket.getId();
    }

    public TicketEqualityPredicate(Ticket ticket) {
        super(1);
        this.ticket = ticket;
    }
}
