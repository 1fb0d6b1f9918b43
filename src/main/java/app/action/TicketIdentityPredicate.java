package app.action;

import al.l_2;
import bl.i_2;
import bl.k_2;
import com.solbevia.fespli.model.Ticket;

/**
 * Matches tickets by id like TicketEqualityPredicate; the argument is checked before the id
 * comparison.
 */
public final class TicketIdentityPredicate extends k_2 implements l_2 {
    public final Ticket ticket;

    @Override
    public final Object invoke(Object obj) {
        Ticket ticket = (Ticket) obj;
        i_2.f(ticket, "it");
        return ticket.id == this.ticket.id;
    }

    public TicketIdentityPredicate(Ticket ticket) {
        super(1);
        this.ticket = ticket;
    }
}
