/*
 * Callback contract for the invitation list: a tapped invitation method or a tapped ticket.
 */
package app.partydetail;

import com.solbevia.fespli.model.Ticket;

public interface InvitationListener {
    void onMethodClicked(InvitationMethod method);

    void onTicketClicked(Ticket ticket);
}
