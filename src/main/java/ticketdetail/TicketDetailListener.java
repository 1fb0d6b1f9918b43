/*
 * Receives user actions from the ticket detail rows: the transfer and registration buttons, taps
 * on party tickets, adding or leaving a party, and taps on party or festival-date rows.
 */
package ticketdetail;

import com.solbevia.fespli.model.Ticket;

import app.state.PartyDetail;

public interface TicketDetailListener {
    void onTransferClick();

    void onRegistrationClick();

    void onPartyTicketClick(Ticket ticket);

    void onAddPartyClick(PartyDetail partyDetail);

    void onLeavePartyClick(PartyDetail partyDetail);

    void onPartyItemClick(TicketDetailItem.PartyItem item);

    void onReservationOrdersDateClick(TicketDetailItem.ReservationOrdersItem item);
}
