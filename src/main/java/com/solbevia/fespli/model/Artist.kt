/*
 * Holds an artist built either from an API ArtistData record or from a stored ArtistEntity, and
 * passed between Android components through a custom Parcel layout. writeToParcel and
 * ArtistCreator must stay in lockstep. The thumbnail is flagged 1/0 before its own parcel data,
 * and tags write a flag, then a count, then each Tag in order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.ArtistData
import entity.ArtistEntity
import kotlinx.serialization.Serializable

@Serializable
data class Artist(
    val id: Int,
    val name: String,
    @JvmField val phoneticName: String?,
    @JvmField val summary: String?,
    @JvmField val thumbnail: Image?,
    @JvmField val tags: List<Tag>?
) : Parcelable {
    /**
     * Thumbnail and tags stay null when absent from the attributes; when present, each is
     * converted with the Image or Tag constructor.
     */
    constructor(artistData: ArtistData) : this(
        artistData.id.toInt(),
        artistData.attributes.name,
        artistData.attributes.phoneticName,
        artistData.attributes.summary,
        artistData.attributes.thumbnail?.let(::Image),
        artistData.attributes.tags?.map(::Tag)
    )

    /**
     * The entity thumbnail must have a non-null type and value, or the !! throws
     * NullPointerException. valueOf throws IllegalArgumentException for a name that is not an
     * ImageType constant. Width and height are set after construction.
     */
    constructor(entity: ArtistEntity) : this(
        entity.id,
        entity.name,
        entity.phoneticName,
        entity.summary,
        entity.thumbnail?.let {
            Image(
                ImageType.valueOf(it.type!!),
                it.value!!
            ).also { image ->
                image.width = it.width
                image.height = it.height
            }
        },
        entity.tags
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(phoneticName)
        parcel.writeString(summary)
        thumbnail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // For example, two tags write 1, 2, then the first tag's data, then the second tag's data.
        // Null writes only 0. An empty list writes 1, 0, so it reads back as an empty list, not
        // null.
        tags?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { tag -> tag.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = ArtistCreator()
    }
}

private class ArtistCreator : Parcelable.Creator<Artist> {
    override fun createFromParcel(parcel: Parcel): Artist {
        return Artist(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                // Reads exactly the count written by writeToParcel and pre-sizes the list to it;
                // each Tag consumes its own bytes through Tag.CREATOR.
                val size = parcel.readInt()
                val list = ArrayList<Tag>(size)
                var i = 0
                while (i != size) {
                    list.add(Tag.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
        )
    }

    override fun newArray(size: Int): Array<Artist?> {
        return arrayOfNulls(size)
    }
}
