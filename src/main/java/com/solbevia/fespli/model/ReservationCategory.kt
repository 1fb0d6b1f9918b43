/*
 * Holds one reservation category, built from its fields, from a ReservationCategoryData API
 * record, or through fromIncluded, which skips other included record kinds. It is serializable
 * through kotlinx.serialization and also implements Parcelable by hand. writeToParcel and
 * ReservationCategoryCreator must write and read the fields in exactly the same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

import com.solbevia.fespli.api.ReservationCategoryData
import com.solbevia.fespli.api.ReservationIncludedData

import kotlinx.serialization.Serializable

@Serializable
data class ReservationCategory(
    val id: Int,
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val passType: PassType? = null,
    val passIcon: String? = null,
    val group: String? = null,
    val section: String? = null
) : Parcelable {

    /**
     * Copies each attribute across one to one, with only the id converted through toInt().
     */
    constructor(data: ReservationCategoryData) : this(
        id = data.id.toInt(),
        priority = data.attributes.priority,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        passType = data.attributes.passType,
        passIcon = data.attributes.passIcon,
        group = data.attributes.group,
        section = data.attributes.section
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationCategory> = ReservationCategoryCreator()

        // Returns null for any included record that is not a ReservationCategoryData, so callers
        // can drop other kinds from a mixed list.
        fun fromIncluded(data: ReservationIncludedData) = when (data) {
            is ReservationCategoryData -> ReservationCategory(data)
            else -> null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        // Parcel strings may be null, but an enum needs a marker: 0 means absent, and 1 means the
        // constant's name follows.
        if (passType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(passType.name)
        }
        out.writeString(passIcon)
        out.writeString(group)
        out.writeString(section)
    }

    class ReservationCategoryCreator : Parcelable.Creator<ReservationCategory> {

        override fun createFromParcel(par: Parcel): ReservationCategory {
            return ReservationCategory(
                par.readInt(),
                par.readInt(),
                par.readString(),
                par.readString(),
                if (par.readInt() == 0) null else PassType.valueOf(par.readString()!!),
                par.readString(),
                par.readString(),
                par.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReservationCategory>(size)
    }
}
