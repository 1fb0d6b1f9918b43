/*
 * Routes a choice from a two-entry dialog about one orderable back to the detail fragment: the
 * first entry opens the pass dialog for the bundle, and the second starts a selection for the
 * reservation and orderable.
 */
package app.reservations;

import android.content.DialogInterface;

import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrderable;

public final class OrderableDialogClickListener implements DialogInterface.OnClickListener {
    public final PassBundle passBundle;
    public final Reservation reservation;
    public final ReservationOrderable orderable;

    public final ReservationDetailFragment owner;

    public OrderableDialogClickListener(
            final ReservationDetailFragment owner,
            final PassBundle passBundle,
            final Reservation reservation,
            final ReservationOrderable orderable
    ) {
        this.owner = owner;
        this.passBundle = passBundle;
        this.reservation = reservation;
        this.orderable = orderable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is the tapped entry's index; any other value, including the negative
        // constants Android passes for dialog buttons, does nothing.
        switch (which) {
            case 0:
                final ReservationDetailFragment owner = this.owner;
                final PassBundle passBundle = this.passBundle;
                owner.showPassDialog(passBundle);
                return;
            case 1:
                final ReservationDetailFragment owner1 = this.owner;
                final Reservation reservation = this.reservation;
                final ReservationOrderable orderable = this.orderable;
                owner1.createSelection(reservation, orderable);
                return;
        }
    }
}
