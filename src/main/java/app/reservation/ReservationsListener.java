/*
 * Callback that receives a reservation together with its loaded list of orders.
 */
package app.reservation;

import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;

import java.util.List;

public interface ReservationsListener {
    void onOrdersLoaded(Reservation reservation, List<ReservationOrder> orders);
}
