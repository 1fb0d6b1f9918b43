/*
 * Holds an introduction's title, optional message, items and next value, and lets it travel both
 * as kotlinx serialization data and inside an Android Parcel. Parcel writing and reading must keep
 * the same field order, with each item's data nested between the count and next.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Introduction(
    var title: String,
    var message: String?,
    var items: List<IntroductionItem>,
    var next: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Introduction> = object : Parcelable.Creator<Introduction> {
            // Items are stored as a count followed by each item's own parcel data.
            override fun createFromParcel(parcel: Parcel): Introduction = Introduction(
                parcel.readString()!!,
                parcel.readString(),
                List(parcel.readInt()) { IntroductionItem.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Introduction?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, message, item count, items and next in the order CREATOR reads them back, so
     * reordering either side misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        out.writeString(next)
    }
}
