/*
 * MerchCategory holds one merch category and can cross process or component boundaries as an
 * Android Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair and must handle
 * fields in the same order. Each list is written as a count followed by its elements.
 * parseCategories builds categories from the meta section of a merch API response, not from its
 * main data list.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class MerchCategory(
    val id: Int,
    val group: String?,
    val priority: Int,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val artistIds: List<Int>,
    val tags: List<Tag>
) : Parcelable {
    /**
     * Zero means the parcel contains no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly. For example, artistIds [4, 9] is
     * written as 2, 4, 9, and the reader uses that leading 2 to know how many ints follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(group)
        dest.writeInt(priority)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(artistIds.size)
        artistIds.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(tags.size)
        tags.forEach {
            // Each Tag writes its own fields inline, so Tag.CREATOR must read back the same layout
            // at this position in the stream.
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchCategory> = object : Parcelable.Creator<MerchCategory> {
            override fun createFromParcel(source: Parcel): MerchCategory {
                val id = source.readInt()
                val group = source.readString()
                val priority = source.readInt()
                val name = source.readString()
                val title = source.readString()
                val subTitle = source.readString()
                val artistIds = mutableListOf<Int>().apply {
                    // The count read here is the size prefix written by writeToParcel. A count of
                    // zero runs repeat no times and yields an empty list.
                    repeat(source.readInt()) {
                        add(source.readInt())
                    }
                }
                val tags = mutableListOf<Tag>().apply {
                    repeat(source.readInt()) {
                        add(Tag.CREATOR.createFromParcel(source))
                    }
                }
                return MerchCategory(id, group, priority, name, title, subTitle, artistIds, tags)
            }

            override fun newArray(size: Int) = arrayOfNulls<MerchCategory>(size)
        }

        fun parseCategories(response: APIResource<List<MerchData>, Nothing, MerchMeta>): List<MerchCategory> {
            // If meta, categories or data is null, the safe calls fall through to orEmpty and the
            // result is an empty list rather than null.
            return response.meta?.categories?.data?.map { data ->
                MerchCategory(
                    id = data.id.toInt(),
                    group = data.attributes.group,
                    priority = data.attributes.priority,
                    name = data.attributes.name,
                    title = data.attributes.title,
                    subtitle = data.attributes.subtitle,
                    artistIds = data.relationships.artists.data.mapNotNull {
                        // Artist ids that don't parse as integers are dropped silently, so ["3",
                        // "x"] becomes [3].
                        it.id.toIntOrNull()
                    },
                    tags = data.attributes.tags.map {
                        Tag(it)
                    }
                )
            }.orEmpty()
        }
    }
}
