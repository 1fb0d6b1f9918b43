/*
 * Callbacks from the reservation list cells. Each method receives the model object behind a tapped
 * cell: a pass bundle, reservation, information entry or task action.
 */
package app.reservations;

import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Reservation;

public interface ReservationEventListener {
    public abstract void onPassClicked(PassBundle passBundle);

    public abstract void onReservationClicked(Reservation reservation);

    public abstract void onInformationClicked(Information information);

    public abstract void onTaskActionClicked(ReservationAction action);

}
