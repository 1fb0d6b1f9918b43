/*
 * Describes a map spot that can be decoded from JSON and also carried in an Android Parcel.
 * writeToParcel and ParcelCreator must move the seven fields in the same order.
 */
package com.solbevia.fespli.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotAttribute(
    val id: Int,
    val priority: Int,
    val name: String,
    val icon: String,
    @SerialName("color_name") val colorName: String,
    val lat: Double,
    val lng: Double
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in declaration order; createFromParcel reads back in exactly this order, so any
     * change here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(colorName)
        out.writeDouble(lat)
        out.writeDouble(lng)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SpotAttribute> = ParcelCreator()
    }
    class ParcelCreator: Parcelable.Creator<SpotAttribute> {
        /**
         * The three string reads are asserted non-null, so a null string in the parcel throws
         * here.
         */
        override fun createFromParcel(source: Parcel): SpotAttribute {
            return SpotAttribute(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<SpotAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
