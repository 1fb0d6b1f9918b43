/*
 * A callback through which CellViewHolder reports the order of a clicked cell.
 */
package ticketorder;

import com.solbevia.fespli.model.TicketOrder;

public interface OrderListener {
    void onOrderClicked(TicketOrder ticketOrder);
}
