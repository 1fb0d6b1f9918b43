/*
 * Names the kind of user verification, with JSON names such as signin, and maps each kind to a
 * collection name and a resource type string, which apiPath and stringKey return unchanged. In a
 * Parcel the constant name is written as a string and read back with valueOf.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserVerificationType : Parcelable {
    @SerialName("registration")
    REGISTRATION,

    @SerialName("provisional_registration")
    PROVISIONAL_REGISTRATION,

    @SerialName("signin")
    SIGNIN,

    @SerialName("change")
    CHANGE;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * The when covers every constant and has no else, so a new constant fails to compile until it
     * gets a name here. For example, SIGNIN gives signin_verifications.
     */
    val collectionName: String
        get() = when (this) {
            REGISTRATION -> "registration_verifications"
            PROVISIONAL_REGISTRATION -> "provisional_registrations"
            SIGNIN -> "signin_verifications"
            CHANGE -> "change_verifications"
        }

    val apiResourceType: String
        get() = when (this) {
            REGISTRATION -> "user_verification_registration"
            // This kind does not follow the user_verification_ prefix of the others, so its text
            // keys start with user_registration.
            PROVISIONAL_REGISTRATION -> "user_registration"
            SIGNIN -> "user_verification_signin"
            CHANGE -> "user_verification_change"
        }

    /** The path segment under v1/users/. */
    fun apiPath() = collectionName

    /** The prefix of this verification's text keys, e.g. user_verification_signin_title. */
    fun stringKey() = apiResourceType

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVerificationType> =
            object : Parcelable.Creator<UserVerificationType> {
                override fun createFromParcel(source: Parcel): UserVerificationType =
                    valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<UserVerificationType?> = arrayOfNulls(size)

            }
    }
}
