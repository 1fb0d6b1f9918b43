/*
 * Lets a reservation bottom sheet report the chosen orderable and fetch its detail categories.
 */
package app.reservations;

import com.solbevia.fespli.model.ReservationOrderable;

import java.util.List;

public interface ReservationStepListener {
    void onOrderSelected(ReservationBottomSheet callback, ReservationOrderable orderable);

    List<ReservationDetailItem> getCategories();
}
