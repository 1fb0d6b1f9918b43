package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import com.solbevia.fespli.api.GroundOverlayData
import dispatch.ResultDispatcher
import app.camera.TaskDispatcher
import handlers.OverlayDispatcher
import kotlinx.serialization.Serializable
import mappers.BitmapDescriptorMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.GroundOverlayOptions

@Serializable
data class GroundOverlay(
    val id: Int,
    val priority: Int,
    val group: String? = null,
    val name: String,
    val icon: String? = null,
    val default: Boolean,
    val global: Boolean,
    val southWest: Location,
    val northEast: Location,
    val bearing: Double,
    val image: Image? = null,
    val area: Area? = null
) : Parcelable {

    fun loadIcon(context: Context): Observable<GroundOverlayOptions> {
        val image = image ?: return Observable.error(Exception("Overlay image doesn't exist"))
        // The cache is keyed by image.value. A hit skips both asset and URL loading.
        val cached = Image.imageCache[image.value]
        val descriptorSource: Observable<BitmapDescriptor> = if (cached != null) {
            Observable.just(cached)
        } else {
            val loaded: Observable<BitmapDescriptor> = when (image.type) {
                Image.Type.Asset -> {
                    // getIdentifier returns 0 when no drawable has the name image.value.
                    val drawableId = context.resources.getIdentifier(image.value, "drawable", context.packageName)
                    val descriptor = try {
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(drawableId)
                    } catch (e: RemoteException) {
                        throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
                    }
                    Observable.just(descriptor)
                }
                Image.Type.URL -> {
                    ObservableMap(ObservableCreate(ResultDispatcher(image, 17)), BitmapDescriptorMapper.INSTANCE)
                }
            }
            // Only freshly loaded descriptors pass through this step. Cached ones go straight to
            // the final mapping.
            ObservableMap(loaded, TaskDispatcher(image, 19))
        }
        return ObservableMap(descriptorSource, OverlayDispatcher(this, 4))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroundOverlay> = GroundOverlayCreator()

        init {
            HashMap<Any, Any>()
        }
    }

    /**
     * southWest is built from c.j/c.k and northEast from c.h/c.i. Missing coordinates and bearing
     * become 0.0, and a missing default flag becomes false.
     */
    constructor(data: GroundOverlayData, area: Area?) : this(
        data.b.toInt(),
        data.c.a,
        data.c.b,
        data.c.c,
        data.c.d,
        data.c.e,
        data.c.f ?: false,
        Location(
            data.c.j ?: 0.0,
            data.c.k ?: 0.0
        ),
        Location(
            data.c.h ?: 0.0,
            data.c.i ?: 0.0
        ),
        data.c.l ?: 0.0,
        data.c.g?.let { Image(it) },
        area
    )

    class GroundOverlayCreator : Parcelable.Creator<GroundOverlay> {
        override fun createFromParcel(source: Parcel): GroundOverlay =
            GroundOverlay(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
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
     * Write order must match the read order in createFromParcel field for field. Nullable image
     * and area each get a 1/0 presence flag first.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(group)
        out.writeString(name)
        out.writeString(icon)
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (default) 1 else 0)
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
