/*
 * Describes one Introduction entry by an optional image name, title and message, and is both
 * serializable and parcelable; Introduction writes each item's parcel data inline.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class IntroductionItem(
    var imageName: String?,
    var title: String?,
    var message: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroductionItem> = object : Parcelable.Creator<IntroductionItem> {
            override fun createFromParcel(parcel: Parcel): IntroductionItem = IntroductionItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<IntroductionItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three fields in the order CREATOR reads them; any may be null, since readString
     * returns null for a written null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageName)
        out.writeString(title)
        out.writeString(message)
    }
}
