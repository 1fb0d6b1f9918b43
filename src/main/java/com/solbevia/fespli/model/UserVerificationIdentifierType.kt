/*
 * Tells whether an identifier is an email address or a phone number, spelled email or phone_number
 * in JSON.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserVerificationIdentifierType : Parcelable {
    @SerialName("email")
    EMAIL,
    @SerialName("phone_number")
    PHONE_NUMBER;

    override fun describeContents() = 0
    /**
     * Parcels hold the Kotlin constant name, such as PHONE_NUMBER rather than phone_number, and
     * CREATOR turns it back with valueOf, so renaming a constant changes the parcel format.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVerificationIdentifierType> =
            object : Parcelable.Creator<UserVerificationIdentifierType> {
                override fun createFromParcel(source: Parcel): UserVerificationIdentifierType =
                    valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<UserVerificationIdentifierType?> =
                    arrayOfNulls(size)

            }
    }
}
