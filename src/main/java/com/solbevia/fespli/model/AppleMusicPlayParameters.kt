/*
 * Holds the id and kind play parameters, read from JSON keys of the same names and parcelled as
 * two strings, id first and then kind.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicPlayParameters(
    @SerialName("id") var id: String,
    @SerialName("kind") var kind: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(kind)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppleMusicPlayParameters> = AppleMusicPlayParametersCreator()
    }

    class AppleMusicPlayParametersCreator : Parcelable.Creator<AppleMusicPlayParameters> {
        /**
         * The creator reads the two strings back in that same order; a null string in either
         * position makes the !! assertion throw instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): AppleMusicPlayParameters {
            return AppleMusicPlayParameters(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AppleMusicPlayParameters?> {
            return arrayOfNulls(size)
        }
    }
}
