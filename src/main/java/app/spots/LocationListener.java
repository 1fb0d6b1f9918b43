/*
 * Receives three location callbacks: a Play services availability change, a location result, and
 * an empty signal.
 */
package app.spots;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationListener {
    void onLocationAvailability(LocationAvailability locationAvailability);

    void onLocationEmpty();

    void onLocationResult(LocationResult locationResult);
}
