/*
 * Lists the kinds of customer a target can be, with lowercase serial names. Each constant goes
 * into a Parcel as its Kotlin name and comes back through valueOf.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TargetCustomer : Parcelable {
    @SerialName("ticket") TICKET,
    @SerialName("user") USER,
    @SerialName("identified_user") IDENTIFIED_USER,
    @SerialName("party") PARTY;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class TargetCustomerCreator : Parcelable.Creator<TargetCustomer> {
        override fun createFromParcel(`in`: Parcel): TargetCustomer {
            // valueOf throws IllegalArgumentException when the string matches no constant name,
            // for example the serial name identified_user.
            return TargetCustomer.valueOf(`in`.readString()!!)
        }

        override fun newArray(size: Int): Array<TargetCustomer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TargetCustomer> = TargetCustomerCreator()
    }
}
