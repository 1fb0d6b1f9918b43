/*
 * Holds a customer's postal address, names with kana readings and contact details. It is
 * serialized to JSON with snake_case keys and can be passed between Android components as a
 * Parcelable. It can be built from an API resource's attributes, and it offers derived views such
 * as a combined kana name, a multi-line address and completeness checks. The parcel writer and
 * CREATOR must handle the twelve fields in the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAddressAttributes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerAddress(
    @SerialName("postal_code") var postalCode: String? = null,
    var country: String? = null,
    var state: String? = null,
    var city: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    @SerialName("first_name") var firstName: String? = null,
    @SerialName("last_name") var lastName: String? = null,
    @SerialName("first_name_kana") var firstNameKana: String? = null,
    @SerialName("last_name_kana") var lastNameKana: String? = null,
    @SerialName("phone_number") var phoneNumber: String? = null,
    var email: String? = null
) : Parcelable {

    /**
     * Copies every attribute of the resource, one for one, into the matching field.
     */
    constructor(data: APIResourceData<UserAddressAttributes, Nothing>) : this(
        postalCode = data.attributes.postalCode,
        country = data.attributes.country,
        state = data.attributes.state,
        city = data.attributes.city,
        line1 = data.attributes.line1,
        line2 = data.attributes.line2,
        firstName = data.attributes.firstName,
        lastName = data.attributes.lastName,
        firstNameKana = data.attributes.firstNameKana,
        lastNameKana = data.attributes.lastNameKana,
        phoneNumber = data.attributes.phoneNumber,
        email = data.attributes.email
    )

    // Family name comes first, separated by a space
    val fullNameKana: String? get() = if (firstNameKana != null && lastNameKana != null) {
        "$lastNameKana $firstNameKana"
    } else if (firstNameKana == null && lastNameKana != null) {
        // Only the family name is set, so it stands alone without a separator.
        lastNameKana
    } else if (firstNameKana != null && lastNameKana == null) {
        firstNameKana
    } else {
        // Both kana parts null gives null; empty strings still count as set, so last "" and first
        // "Taro" gives " Taro".
        null
    }

    /**
     * Requires postal code, email and phone to be non-null and non-empty; names and street lines
     * are not checked.
     */
    val isComplete get() = !postalCode.isNullOrEmpty() && !email.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()

    // Non-empty address parts, one per line
    fun joinAddressLines(): String {
        // Country and name fields are left out; for example postal code "100", null state and city
        // "Tokyo" gives "100\nTokyo".
        return listOf(postalCode, state, city, line1, line2).filterNotNull().filter { it.isNotEmpty() }.joinToString("\n")
    }

    /**
     * Same contact test as isComplete, without the postal code.
     */
    fun hasContact() = !email.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerAddress> = object : Parcelable.Creator<CustomerAddress> {
            // Reads strings in exactly the order writeToParcel writes them; any mismatch would
            // shift values into the wrong fields.
            override fun createFromParcel(parcel: Parcel) = CustomerAddress(
                postalCode = parcel.readString(),
                country = parcel.readString(),
                state = parcel.readString(),
                city = parcel.readString(),
                line1 = parcel.readString(),
                line2 = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                firstNameKana = parcel.readString(),
                lastNameKana = parcel.readString(),
                phoneNumber = parcel.readString(),
                email = parcel.readString()
            )

            override fun newArray(size: Int): Array<CustomerAddress?> {
                return Array(size) { null }
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postalCode)
        dest.writeString(country)
        dest.writeString(state)
        dest.writeString(city)
        dest.writeString(line1)
        dest.writeString(line2)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(firstNameKana)
        dest.writeString(lastNameKana)
        dest.writeString(phoneNumber)
        dest.writeString(email)
    }
}
