/*
 * Callbacks from the party detail list: a ticket tap, leave, and add.
 */
package app.partydetail;

import com.solbevia.fespli.model.Ticket;

public interface PartyDetailListener {
    void onTicketClicked(Ticket ticket);

    void onLeaveClicked();

    void onAddClicked();
}
