/*
 * Holds a map area built from API records, passed between Android components through a
 * hand-written Parcel layout, and turned into map bounds. The two secondary constructors map
 * AreaData or TicketTypeAreaData attributes onto the primary constructor, building corner Location
 * values from the coordinate pairs. writeToParcel and AreaCreator.createFromParcel must agree
 * field by field and in the same order. Nullable Int, Double and Location fields are preceded by a
 * 1/0 presence flag, while nullable strings rely on writeString and readString carrying null
 * themselves.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketTypeAreaData
import kotlinx.serialization.Serializable
import util.ViewUtils

@Serializable
data class Area(
    @JvmField val id: Int,
    val name: String,
    @JvmField val priority: Int,
    @JvmField val featuredPriority: Int? = null,
    @JvmField val icon: String? = null,
    @JvmField val colorName: String? = null,
    val bearing: Double?,
    val northEast: Location?,
    val southWest: Location?,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Area> = AreaCreator()

        /**
         * Keeps only TicketTypeAreaData entries, in input order, and converts each with the
         * matching constructor. Other subtypes are dropped, so an input without ticket type areas
         * gives an empty list.
         */
        fun filterTicketTypeAreas(ticketIncludedList: List<TicketIncludedData>) =
            ticketIncludedList.mapNotNull { if (it is TicketTypeAreaData) Area(it) else null }
    }

    /**
     * A corner is built only when both its latitude and its longitude are non-null. If either is
     * missing, that corner stays null, and toLatLngBounds then returns null.
     */
    constructor(areaData: AreaData) : this(
        areaData.id.toInt(),
        areaData.attributes.name,
        areaData.attributes.priority,
        areaData.attributes.featuredPriority,
        areaData.attributes.icon,
        areaData.attributes.colorName,
        areaData.attributes.bearing,
        areaData.attributes.northEastLatitude?.toDouble()?.let { latitude ->
            areaData.attributes.northEastLongitude?.toDouble()?.let { longitude -> Location(latitude, longitude) }
        },
        areaData.attributes.southWestLatitude?.toDouble()?.let { latitude ->
            areaData.attributes.southWestLongitude?.toDouble()?.let { longitude -> Location(latitude, longitude) }
        }
    )

    /**
     * This maps the fields exactly as the AreaData constructor does, so the two constructors must
     * be kept in step when attributes change.
     */
    constructor(ticketTypeAreaData: TicketTypeAreaData) : this(
        ticketTypeAreaData.id.toInt(),
        ticketTypeAreaData.attributes.name,
        ticketTypeAreaData.attributes.priority,
        ticketTypeAreaData.attributes.featuredPriority,
        ticketTypeAreaData.attributes.icon,
        ticketTypeAreaData.attributes.colorName,
        ticketTypeAreaData.attributes.bearing,
        ticketTypeAreaData.attributes.northEastLatitude?.toDouble()?.let { latitude ->
            ticketTypeAreaData.attributes.northEastLongitude?.toDouble()?.let { longitude -> Location(latitude, longitude) }
        },
        ticketTypeAreaData.attributes.southWestLatitude?.toDouble()?.let { latitude ->
            ticketTypeAreaData.attributes.southWestLongitude?.toDouble()?.let { longitude -> Location(latitude, longitude) }
        }
    )

    // Falls back to the raw name when no localized string exists for "area_<name>".
    fun localizedName(context: Context): String =
        ViewUtils.findString(context, "area_$name") ?: name

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(priority)
        // The presence flag comes first. For example, featuredPriority = 5 writes 1 then 5, while
        // null writes only 0, which matches the readInt() == 0 test in AreaCreator.
        featuredPriority?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // These strings need no flag because writeString accepts null and readString returns it.
        parcel.writeString(icon)
        parcel.writeString(colorName)
        bearing?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // Each corner is written by Location's own writeToParcel and read back through
        // Location.CREATOR, so its layout is owned by Location.
        northEast?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        southWest?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns null as soon as either corner is absent; otherwise it builds LatLngBounds from the
     * two corners' LatLng values.
     */
    fun toLatLngBounds(): LatLngBounds? =
        run {
            val southWest = this.northEast?.toLatLng() ?: return@run null
            val northEast = this.southWest?.toLatLng() ?: return@run null
            LatLngBounds(northEast, southWest)
        }
}

private class AreaCreator : Parcelable.Creator<Area> {
    /**
     * The reads follow writeToParcel's write order exactly. The !! on name holds because
     * writeToParcel always writes the non-null name.
     */
    override fun createFromParcel(parcel: Parcel) = Area(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        priority = parcel.readInt(),
        featuredPriority = if (parcel.readInt() == 0) null else parcel.readInt(),
        icon = parcel.readString(),
        colorName = parcel.readString(),
        bearing = if (parcel.readInt() == 0) null else parcel.readDouble(),
        northEast = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        southWest = if (parcel.readInt() != 0) Location.CREATOR.createFromParcel(parcel) else null
    )
    override fun newArray(size: Int) = arrayOfNulls<Area>(size)
}
