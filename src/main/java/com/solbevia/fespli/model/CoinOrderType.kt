/*
 * Holds the three coin order kinds. kotlinx.serialization reads and writes them by lowercase
 * serial names, while parceling writes the enum constant name as a string and reads it back with
 * valueOf.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CoinOrderType: Parcelable {
    @SerialName("payment")
    PAYMENT,
    @SerialName("code")
    CODE,
    @SerialName("reward")
    REWARD;

    override fun describeContents() = 0

    class CoinOrderTypeCreator: Parcelable.Creator<CoinOrderType> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<CoinOrderType?> = arrayOfNulls(size)
    }
    /**
     * This writes the Kotlin constant name, not the serial name, so PAYMENT goes into the parcel
     * as PAYMENT rather than payment.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinOrderType> = CoinOrderTypeCreator()
    }
}
