/*
 * Declares what a picker's owner must provide: the full and the selected ticket lists, title,
 * description and footer texts, a validation check, per-ticket selectability and a way to receive
 * the chosen tickets.
 */
package app.pelvitec;

import com.solbevia.fespli.model.Ticket;

import java.util.ArrayList;

/**
 * Supplies the tickets, texts and selection rules for a PelviTecDialog.
 */
public interface PickerHost {
   ArrayList<Ticket> getAllTickets();

   ArrayList<Ticket> getSelectedTickets();

   String getDescription();

   String getPickerTitle();

   boolean validate(PelviTecDialog picker);

   String getFooterText();

   boolean isSelectionEnabled();

   boolean isTicketSelectable(PelviTecDialog picker, Ticket ticket);

   void setTicketsFor(PelviTecDialog picker, ArrayList<Ticket> tickets);
}
