package com.solbevia.fespli.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A JSON:API resource linkage `{"id": "3", "type": "stage"}`; models join it on id and type
 * against `included`. Kotlin models write it inline and read it back through CREATOR.
 */
@Serializable
data class PartialResourceData(
    @JvmField val id: String,
    @JvmField val type: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartialResourceData> = object : Parcelable.Creator<PartialResourceData> {
            override fun createFromParcel(parcel: Parcel) = PartialResourceData(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<PartialResourceData?> = arrayOfNulls(size)
        }
    }
}
