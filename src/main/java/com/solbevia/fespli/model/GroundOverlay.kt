/*
 * Describes a map ground overlay that can be built from API data, serialized, passed through a
 * Parcel and turned into Google Maps GroundOverlayOptions. loadIcon turns the overlay's image into
 * a BitmapDescriptor, either from an app drawable named by the image value or by downloading and
 * decoding it from a URL. It stores the result in Image.imageCache under that value, so later
 * calls skip the load. The bounds and bearing are then applied to the options. writeToParcel and
 * GroundOverlayCreator share one fixed field order, so any field change must be made in both.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import com.solbevia.fespli.api.GroundOverlayData
import android.graphics.BitmapFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.net.URL
import io.reactivex.rxjava3.core.Observable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.GroundOverlayOptions

@Serializable
data class GroundOverlay(
    @JvmField val id: Int,
    @JvmField val priority: Int,
    @JvmField val group: String? = null,
    val name: String,
    val icon: String? = null,
    @SerialName("default") @JvmField val isDefault: Boolean,
    val global: Boolean,
    val southWest: Location,
    val northEast: Location,
    val bearing: Double,
    val image: Image? = null,
    @JvmField val area: Area? = null
) : Parcelable {

    /**
     * Emits an error at once when there is no image; otherwise the emitted options carry the
     * image, the south-west to north-east bounds and the bearing.
     */
    fun loadIcon(context: Context): Observable<GroundOverlayOptions> {
        val image = image ?: return Observable.error(Exception("Overlay image doesn't exist"))
        // The cache is checked when loadIcon is called, not on subscription, so two calls made
        // before either load finishes will both load the image.
        val cached = Image.imageCache[image.value]
        val descriptorSource: Observable<BitmapDescriptor> = if (cached != null) {
            Observable.just(cached)
        } else {
            val loaded: Observable<BitmapDescriptor> = when (image.type) {
                ImageType.NAMED -> {
                    // Looks up a drawable in this app's package whose resource name equals the
                    // image value.
                    val drawableId = context.resources.getIdentifier(image.value, "drawable", context.packageName)
                    val descriptor = try {
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(drawableId)
                    } catch (e: RemoteException) {
                        throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
                    }
                    Observable.just(descriptor)
                }
                ImageType.WEB -> {
                    // The download and decode run inside fromCallable, so nothing is fetched until
                    // subscription and the work runs on the subscribing thread; the stream is
                    // closed after decoding.
                    Observable.fromCallable { URL(image.value).openStream().use { BitmapFactory.decodeStream(it) } }.map { BitmapDescriptorFactory.fromBitmap(it) }
                }
            }
            // Caches the descriptor only after a successful load, so a failed download is tried
            // again on the next call.
            loaded.map { Image.imageCache[image.value] = it; it }
        }
        // Bearing is narrowed from Double to Float for GroundOverlayOptions. Example: southWest
        // (1.0, 2.0) and northEast (3.0, 4.0) give bounds spanning latitudes 1 to 3 and longitudes
        // 2 to 4.
        return descriptorSource.map { GroundOverlayOptions().image(it).positionFromBounds(LatLngBounds(LatLng(southWest.lat, southWest.lng), LatLng(northEast.lat, northEast.lng))).bearing(bearing.toFloat()) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroundOverlay> = GroundOverlayCreator()

        init {
            HashMap<Any, Any>()
        }
    }

    /**
     * Missing API values fall back to defaults: global becomes false, and each missing coordinate
     * and the bearing become 0.0, so an absent southWestLat puts the south-west corner at latitude
     * 0.0. The image is wrapped only when present.
     */
    constructor(data: GroundOverlayData, area: Area?) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.group,
        data.attributes.name,
        data.attributes.icon,
        data.attributes.default,
        data.attributes.global ?: false,
        Location(
            data.attributes.southWestLat ?: 0.0,
            data.attributes.southWestLng ?: 0.0
        ),
        Location(
            data.attributes.northEastLat ?: 0.0,
            data.attributes.northEastLng ?: 0.0
        ),
        data.attributes.bearing ?: 0.0,
        data.attributes.image?.let { Image(it) },
        area
    )

    class GroundOverlayCreator : Parcelable.Creator<GroundOverlay> {
        // Reads fields in exactly the order writeToParcel writes them. Each boolean comes back
        // from an int, where any non-zero value is true. A 0 flag before image or area means null,
        // and name must be non-null.
        override fun createFromParcel(source: Parcel): GroundOverlay =
            GroundOverlay(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                Location.CREATOR.createFromParcel(source),
                Location.CREATOR.createFromParcel(source),
                source.readDouble(),
                if (source.readInt() != 0) Image.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) Area.CREATOR.createFromParcel(source) else null
            )

        override fun newArray(size: Int): Array<GroundOverlay?> = arrayOfNulls(size)
    }

    /**
     * group and icon go through writeString, which accepts null, while image and area are preceded
     * by a 1 or 0 presence flag that createFromParcel checks.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(group)
        out.writeString(name)
        out.writeString(icon)
        out.writeInt(if (isDefault) 1 else 0)
        out.writeInt(if (global) 1 else 0)
        southWest.writeToParcel(out, flag)
        northEast.writeToParcel(out, flag)
        out.writeDouble(bearing)
        image?.let {
            out.writeInt(1)
            it.writeToParcel(out, flag)
        } ?: out.writeInt(0)
        area?.let {
            out.writeInt(1)
            it.writeToParcel(out, flag)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0
}
