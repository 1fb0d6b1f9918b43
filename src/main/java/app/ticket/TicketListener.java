/*
 * Callbacks from ticket list rows: ticket tap, send, help.
 */
package app.ticket;

import com.solbevia.fespli.model.Ticket;

public interface TicketListener  {
	void onTicketClicked(Ticket ticket);

	void onSendClicked();

	void onHelpClicked();
}
