/*
 * Holds a registration's id, token and contact details and carries them both as JSON through
 * kotlinx.serialization, where the phone field is named phone_number, and as an Android Parcel.
 * writeToParcel and the private Parcel constructor, reached through CREATOR, must write and read
 * the fields in the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRegistration(
    var id: Int,
    var token: String,
    var email: String?,
    @SerialName("phone_number") var phoneNumber: String?,
    var identifierType: UserVerificationIdentifierType
) : Parcelable {
    override fun describeContents() = 0
    /**
     * A null email or phone number passes through writeString and reads back as null, while token
     * is never null, so the !! on read holds.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(token)
        out.writeString(this.email)
        out.writeString(phoneNumber)
        // The enum writes its own name string, which its CREATOR reads back in the constructor.
        identifierType.writeToParcel(out, flags)
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        token = parcel.readString()!!,
        email = parcel.readString(),
        phoneNumber = parcel.readString(),
        identifierType = UserVerificationIdentifierType.CREATOR.createFromParcel(parcel)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRegistration> =
            object : Parcelable.Creator<UserRegistration> {
                override fun createFromParcel(parcel: Parcel) = UserRegistration(parcel)
                override fun newArray(size: Int): Array<UserRegistration?> = arrayOfNulls(size)
            }
    }
}
