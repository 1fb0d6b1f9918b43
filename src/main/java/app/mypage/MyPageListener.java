/*
 * Receives taps from my-page rows: action buttons report their section, date rows a ticket with
 * its party or festival date, ticket rows the ticket.
 */
package app.mypage;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Ticket;

public interface MyPageListener {
    void onDescriptionActionClick(TicketSection ticketSection);

    void onHeaderActionClick(TicketSection ticketSection);

    void onPartyClick(Ticket ticket, Party party);

    void onReservationOrderClick(Ticket ticket, FestivalDate festivalDate);

    void onTicketClick(Ticket ticket);
}
