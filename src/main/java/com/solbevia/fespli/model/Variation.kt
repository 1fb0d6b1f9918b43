/*
 * Carries one variation's id, priority, texts, optional thumbnail image and theme, and can travel
 * through kotlinx serialization or an Android Parcel. writeToParcel emits fields in a fixed order
 * and VariationCreator reads them back in exactly that order, so both must change together.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class Variation (
        val id: Int,
        val priority: Int,
        val name: String,
        val title: String?,
        val subtitle: String? = null,
        val thumbnail: Image? = null,
        val theme: VariationTheme) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variation> = VariationCreator()
    }

    class VariationCreator : Parcelable.Creator<Variation> {
        override fun createFromParcel(parcel: Parcel) : Variation {
            return Variation(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    VariationTheme.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Variation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // An int flag comes before the optional thumbnail: 0 means absent, and the reader treats
        // any nonzero value as present.
        if (thumbnail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, flags)
        }
        // The theme is written last and nested inline, matching the creator's final read.
        theme.writeToParcel(parcel, flags)
    }
}
