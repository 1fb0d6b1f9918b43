/*
 * Matches any Ticket whose id equals that of the ticket stored at construction.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.solbevia.fespli.model.Ticket;

public final class TicketIdentityPredicate extends Lambda implements Function1 {
    public final Ticket ticket;

    @Override
    public final Object invoke(Object obj) {
        Ticket ticket = (Ticket) obj;
        // The cast runs first, so a null argument passes the cast and then fails this check, while
        // a non-Ticket fails the cast.
        Intrinsics.checkNotNullParameter(ticket, "it");
        return ticket.getId() == this.ticket.getId();
    }

    public TicketIdentityPredicate(Ticket ticket) {
        super(1);
        this.ticket = ticket;
    }
}
