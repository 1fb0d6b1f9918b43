/*
 * Defines four identity kinds that serialize to JSON through kotlinx.serialization under lowercase
 * names and travel through Android Parcels as their constant name string.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IdentityType : Parcelable {
    /**
     * The JSON and Parcel spellings differ: JSON carries "apple_id" while the Parcel carries
     * "APPLE_ID".
     */
    @SerialName("twitter")
    TWITTER,
    @SerialName("facebook")
    FACEBOOK,
    @SerialName("spotify")
    SPOTIFY,
    @SerialName("apple_id")
    APPLE_ID;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityType> = IdentityTypeCreator()
    }

    class IdentityTypeCreator : Parcelable.Creator<IdentityType> {
        override fun newArray(size: Int): Array<IdentityType?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): IdentityType {
            // valueOf throws IllegalArgumentException for a string that names no constant, and the
            // !! throws if the Parcel held null.
            return valueOf(parcel.readString()!!)
        }
    }
}
