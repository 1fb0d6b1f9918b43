/*
 * Location is a latitude/longitude pair that can be serialized and passed in a Parcel as two
 * doubles, lat first and then lng. It converts to a Maps LatLng and builds a walking-time text.
 * That text comes from the straight-line distance from a given current location to this point,
 * divided by a speed in metres per minute. The companion also holds shared mutable bitmap fields
 * and two string-keyed bitmap caches.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.quarizo.fes.R
import kotlinx.serialization.Serializable
import util.ViewUtils
import java.util.HashMap
import kotlin.math.ceil

@Serializable
data class Location(
    val lat: Double,
    val lng: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            // Reads the two doubles in the order writeToParcel writes them, so changing the order
            // on only one side would swap latitude and longitude.
            override fun createFromParcel(parcel: Parcel): Location = Location(
                parcel.readDouble(),
                parcel.readDouble()
            )

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }

        @JvmField
        var markerFrame: Bitmap? = null

        @JvmField
        var markerContent: Bitmap? = null

        @JvmField
        var iconCache: HashMap<String, Bitmap> = HashMap()

        @JvmField
        var markerCache: HashMap<String, Bitmap> = HashMap()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
    }

    fun toLatLng(): LatLng = LatLng(lat, lng)

    fun formatWalkingTime(
        currentLocation: Location?,
        meterPerMinute: Float?,
        context: Context
    ): String? {
        // Without a location or a speed there is nothing to measure against, so no text is produced.
        if (currentLocation == null || meterPerMinute == null) {
            return null
        }
        // distanceBetween puts the distance in metres in result[0], and it may also write bearings
        // into the later slots.
        val result = FloatArray(3)
        android.location.Location.distanceBetween(
            currentLocation.lat,
            currentLocation.lng,
            this.lat,
            this.lng,
            result
        )
        // Rounds up to whole minutes, so 1250 m at 80 m/min is 15.625 and becomes 16 minutes,
        // while a zero distance gives 0.
        val totalWalkingMinutes = ceil(result[0].toDouble() / meterPerMinute).toInt()
        // Uses the string that ViewUtils finds for this key, and falls back to the bundled
        // resource when none is found.
        val format = ViewUtils.findString(context, "spot_walking_time_text")
            ?: context.getString(R.string.spot_walking_time_text)
        // For example, 125 minutes splits into 2 hours and 5 minutes, and the two parts are joined
        // with no separator.
        val walkingHours = totalWalkingMinutes / 60
        val walkingMinutes = totalWalkingMinutes % 60
        var walkingTime = ""
        if (walkingHours != 0) {
            walkingTime = when (walkingHours) {
                1 -> "1${context.getString(R.string.hour)}"
                else -> "$walkingHours${context.getString(R.string.hours)}"
            }
        }
        // When the total is 0, both parts are skipped and the text stays empty.
        if (walkingMinutes != 0) {
            walkingTime = when (walkingMinutes) {
                1 -> walkingTime + "1" + context.getString(R.string.minute)
                else -> walkingTime + "$walkingMinutes${context.getString(R.string.minutes)}"
            }
        }
        // The format string is expected to contain one placeholder, which receives the
        // hours-and-minutes text.
        return String.format(format, walkingTime)
    }

    /**
     * Returns the walking time with a "・" prefix, or an empty string when formatWalkingTime
     * returns null.
     */
    fun formatWalkingTimeLabel(
        currentLocation: Location?,
        meterPerMinute: Float?,
        context: Context
    ): String = formatWalkingTime(currentLocation, meterPerMinute, context)?.let { "・$it" } ?: ""
}
