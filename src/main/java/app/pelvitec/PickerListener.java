/*
 * Receives footer button taps and ticket cell taps from the picker list.
 */
package app.pelvitec;

import com.solbevia.fespli.model.Ticket;

public interface PickerListener {
   void onFooterClick();

   void onTicketClick(Ticket ticket);
}
