/*
 * SpotCategory is a spot's category, built either from the API's SpotCategoryData or from a
 * parcel. Its localized display name is looked up through a resource key derived from its name.
 * The parcel format stores featuredPriority after a presence flag, and the creator mirrors the
 * writer's order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.SpotCategoryData
import kotlinx.serialization.Serializable
import util.getLocalizedResourceValue

@Serializable
data class SpotCategory(
    val id: Int,
    val name: String,
    @JvmField val colorName: String,
    @JvmField val icon: String,
    @JvmField val priority: Int,
    @JvmField val featuredPriority: Int?
) : Parcelable {

    /**
     * The API record's id is converted with toInt, and the other attributes are copied unchanged.
     */
    constructor(data: SpotCategoryData) : this(
        id = data.id.toInt(),
        name = data.attributes.name,
        colorName = data.attributes.colorName,
        icon = data.attributes.icon,
        priority = data.attributes.priority,
        featuredPriority = data.attributes.featuredPriority
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotCategory> = SpotCategoryCreator()
    }

    /**
     * The name "food" is looked up as "spot_category_food", and if that lookup yields null the raw
     * name is returned.
     */
    fun localizedName(context: Context?) = context.getLocalizedResourceValue("spot_category_${name}") ?: name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(colorName)
        parcel.writeString(icon)
        parcel.writeInt(priority)
        // featuredPriority is written as a flag, followed by the value only when it is present;
        // the reader depends on this to know whether a further int follows.
        if (featuredPriority == null) {
            parcel.writeInt(0x00)
        } else {
            parcel.writeInt(0x01)
            parcel.writeInt(featuredPriority)
        }
    }

    class SpotCategoryCreator : Parcelable.Creator<SpotCategory> {
        override fun createFromParcel(parcel: Parcel): SpotCategory {
            // The field order matches writeToParcel; a 0 flag for featuredPriority gives null and
            // consumes no further int.
            return SpotCategory(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                colorName = parcel.readString()!!,
                icon = parcel.readString()!!,
                priority = parcel.readInt(),
                featuredPriority = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpotCategory?> {
            return arrayOfNulls(size)
        }
    }
}
