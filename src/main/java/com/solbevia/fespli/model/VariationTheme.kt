/*
 * Holds a theme's id, priority, name and optional title and subtitle, and is serializable with
 * kotlinx and parcelable by hand; Variation writes it inline at the end of its own parcel data.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class VariationTheme(
        val id: Int,
        val priority: Int,
        val name: String,
        val title: String? = null,
        val subtitle: String? = null
    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariationTheme> = VariationThemeCreator()
    }

    class VariationThemeCreator : Parcelable.Creator<VariationTheme> {
        override fun createFromParcel(parcel: Parcel): VariationTheme {
            // Reads fields in the order writeToParcel writes them; name is asserted non-null, so a
            // parcel holding a null string there throws.
            return VariationTheme(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VariationTheme?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No end marker is written, so a parent parcel's data continues right after subtitle.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }
}
