/*
 * Pairs a profile name with an optional value, serializable through kotlinx.serialization and
 * passable as a Parcelable. provider and username simply return name and value.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(val name: String, val value: String?)
    : Parcelable {
    /** The profile's service ("instagram") and the user's name there. */
    val provider: String get() = name
    val username: String? get() = value

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false
        // Compares the same two fields the data class would, so hashing stays consistent.
        return name == other.name && value == other.value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            // Reads the two strings in write order; a null name fails at the !! check.
            override fun createFromParcel(`in`: Parcel) =
                    UserProfile(`in`.readString()!!, `in`.readString())

            override fun newArray(size: Int) = arrayOfNulls<UserProfile?>(size)
        }
    }
}
