/*
 * Models a tag that kotlinx serialization decodes from snake_case keys, with every field but name
 * defaulted. It can also be built from a TagAttribute or from just a status priority, name and
 * colour name. It travels through an Android Parcel, so writeToParcel and TagCreator must handle
 * the same fields in the same order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TagAttribute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.ViewUtils

@Serializable
data class Tag(
        @SerialName("id") val id: Int = 0,
        @SerialName("priority") val priority: Int = 0,
        @SerialName("featured_priority") val featuredPriority: Int? = null,
        @SerialName("name") val name: String,
        @SerialName("color_name") val colorName: String? = null,
        @SerialName("icon") val icon: String? = null,
        @SerialName("section") val section: String? = null
) : Parcelable {
    // A status tag (TicketOrder): its priority, text and colour name
    constructor(priority: Int, name: String, colorName: String?) : this(0, priority, null, name, colorName)

    /**
     * Copies every field one to one from the attribute.
     */
    constructor(attribute: TagAttribute) : this(
            id = attribute.id,
            priority = attribute.priority,
            featuredPriority = attribute.featuredPriority,
            name = attribute.name,
            colorName = attribute.colorName,
            icon = attribute.icon,
            section = attribute.section)

    /**
     * Looks up the key tag_title_ plus name, so the name vip uses tag_title_vip, and falls back to
     * the raw name when the lookup yields null.
     */
    fun getLocalizedTitle(context: Context): String {
        val localizedName = ViewUtils.findString(context, "tag_title_$name")
        return localizedName ?: name
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        // A presence flag precedes the nullable value
        if (featuredPriority == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(featuredPriority)
        }
        out.writeString(name)
        out.writeString(colorName)
        out.writeString(icon)
        out.writeString(section)
    }

    class TagCreator : Parcelable.Creator<Tag> {
        /**
         * Mirrors writeToParcel: a flag of 0 gives null without reading further, and any other
         * flag reads the next int, so written ints 1 then 5 give featuredPriority 5. name is
         * asserted non-null because it was written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel) = Tag(
                id = parcel.readInt(),
                priority = parcel.readInt(),
                featuredPriority = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                name = parcel.readString()!!,
                colorName = parcel.readString(),
                icon = parcel.readString(),
                section = parcel.readString()
        )

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Android Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }
}
