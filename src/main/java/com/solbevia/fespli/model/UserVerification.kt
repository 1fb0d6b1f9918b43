/*
 * Describes one verification step for a user, built from an API resource's id and attributes, from
 * JSON or from a Parcel. writeToParcel and the private Parcel constructor must keep the same field
 * order: id, identifier, identifier type, verification type, then description, with each enum
 * stored as its constant name.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserVerificationAttributes
import kotlinx.serialization.Serializable

@Serializable
data class UserVerification(
    var id: Int,
    var identifier: String,
    var identifierType: UserVerificationIdentifierType,
    var verificationType: UserVerificationType,
    var description: String
) : Parcelable {
    /**
     * Copies the API resource's attributes field by field and converts its id with toInt().
     */
    constructor(data: APIResourceData<UserVerificationAttributes, Nothing>) :
            this(
                data.id.toInt(),
                data.attributes.identifier,
                data.attributes.identifierType,
                data.attributes.verificationType,
                data.attributes.description
            )

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(identifier)
        identifierType.writeToParcel(out, flags)
        verificationType.writeToParcel(out, flags)
        out.writeString(description)
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The !! on identifier and
     * description relies on both being non-null when they were written.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        identifier = parcel.readString()!!,
        identifierType = UserVerificationIdentifierType.CREATOR.createFromParcel(parcel),
        verificationType = UserVerificationType.CREATOR.createFromParcel(parcel),
        description = parcel.readString()!!)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVerification> =
            object : Parcelable.Creator<UserVerification> {
                override fun createFromParcel(parcel: Parcel) = UserVerification(parcel)
                override fun newArray(size: Int): Array<UserVerification?> = arrayOfNulls(size)
            }
    }
}
