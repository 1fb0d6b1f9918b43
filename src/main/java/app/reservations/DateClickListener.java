/*
 * Receives the ticket holder and festival date of a tapped date row.
 */
package app.reservations;

import app.state.TicketHolder;
import com.solbevia.fespli.model.FestivalDate;

public interface DateClickListener {
    void onDateSelected(TicketHolder customer, FestivalDate date);
}
