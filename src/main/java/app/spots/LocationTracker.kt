/*
 * Wraps the fused location provider as a callback that passes each availability change and
 * location result to a LocationListener, keeping the newest fix in lastLocation.
 * startLocationUpdates checks the fine-location permission and asks the fragment for it when it is
 * missing. When the permission is granted, it reports onLocationEmpty if GPS is off and otherwise
 * subscribes on the main looper. resumeLocationUpdates subscribes again only when the permission
 * is already granted. removeLocationUpdates unsubscribes this same callback instance to stop
 * delivery.
 */
package app.spots

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

class LocationTracker(
    val context: Context,
    val fragment: Fragment?,
    val listener: LocationListener
) : LocationCallback() {

    /**
     * Update interval in milliseconds, read each time createLocationRequest builds a request, so a
     * change only affects later subscriptions.
     */
    var interval: Long = 5000L // ms
    var lastLocation: Location? = null

    var locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)

    companion object {
        const val REQUEST_LOCATION_PERMISSION = 1
    }

    fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            setInterval(this@LocationTracker.interval)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With a null fragment no prompt is shown and no updates start; the answer arrives in
            // the fragment's permission callback under REQUEST_LOCATION_PERMISSION.
            fragment?.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION_PERMISSION
            )
        } else {
            val locationManager = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!isGpsEnabled) {
                listener.onLocationEmpty()
                return
            }
            locationClient.requestLocationUpdates(createLocationRequest(), this, android.os.Looper.getMainLooper())
        }
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        listener.onLocationAvailability(availability)
    }

    override fun onLocationResult(result: LocationResult) {
        lastLocation = result.lastLocation
        listener.onLocationResult(result)
    }

    fun resumeLocationUpdates() {
        val permission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(createLocationRequest(), this, android.os.Looper.getMainLooper())
        }
    }

    fun removeLocationUpdates() {
        locationClient.removeLocationUpdates(this)
    }
}
