package app.action;

import al.l_2;
import bl.k_2;
import com.solbevia.fespli.model.Ticket;

/**
 * True for any Ticket with the captured ticket's id; other argument types fail the cast.
 */
public final class TicketEqualityPredicate extends k_2 implements l_2 {
    public final Ticket ticket;

    @Override
    public final Object invoke(Object obj) {
        return ((Ticket) obj).id == this.ticket.id;
    }

    public TicketEqualityPredicate(Ticket ticket) {
        super(1);
        this.ticket = ticket;
    }
}
