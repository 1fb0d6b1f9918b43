/*
 * Receives the order of a tapped cell from OrderListAdapter's CellHolder.
 */
package app.reservation;

import com.solbevia.fespli.model.ReservationOrder;

public interface OrderListener {
    void onOrderSelected(ReservationOrder order);
}
