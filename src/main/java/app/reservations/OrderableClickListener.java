/*
 * Receives the orderable whose status button was tapped in the detail list.
 */
package app.reservations;

import com.solbevia.fespli.model.ReservationOrderable;

public interface OrderableClickListener {
    void onOrderableClicked(ReservationOrderable orderable);
}
