/*
 * Receives ticket button taps together with the row view tapped.
 */
package ticket;

import com.solbevia.fespli.model.Ticket;

public interface TicketBundleListener {
  void onTicketClick(TicketBundleItemView ticketBundleItemView, Ticket ticket);
}
