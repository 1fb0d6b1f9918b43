/*
 * Models a library playlist resource that kotlinx.serialization decodes from JSON keys named by
 * @SerialName and that Android can pass between components as a Parcelable. Each of the three
 * classes writes its fields to a Parcel by hand and has a creator that reads them back. The outer
 * writeToParcel writes id, type and href, then hands off to Attributes and then Relationships. A
 * Parcel is read by position, so every creator must read fields in exactly the order its
 * writeToParcel wrote them. Each nullable nested object is preceded by an int flag, 0 for null and
 * 1 when the object's data follows.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.PartialResourceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylist(
    @SerialName("id") var id: String,
    @SerialName("type") var type: String,
    @SerialName("href") var href: String,
    @SerialName("attributes") var attributes: Attributes,
    @SerialName("relationships") var relationships: Relationships? = null,
) : Parcelable {

    @Serializable
    data class Relationships(
        @SerialName("tracks") var tracks: ArrayList<PartialResourceData>,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Relationships> = RelationshipsCreator()
        }

        override fun describeContents(): Int = 0

        // Written as the track count followed by each track.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(tracks.size)
            for (track in tracks) {
                track.writeToParcel(out, flags)
            }
        }

        class RelationshipsCreator : Parcelable.Creator<Relationships> {
            override fun createFromParcel(parcel: Parcel): Relationships {
                val size = parcel.readInt()
                // The count written first sizes the list and bounds the loop, so reading consumes
                // exactly the tracks that were written; a count of 0 gives an empty list.
                val tracks = ArrayList<PartialResourceData>(size)
                repeat(size) {
                    tracks.add(PartialResourceData.CREATOR.createFromParcel(parcel))
                }
                return Relationships(
                    tracks = tracks,
                )
            }

            override fun newArray(size: Int): Array<Relationships?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Attributes(
        @SerialName("name") var name: String,
        @SerialName("canEdit") var canEdit: Boolean,
        @SerialName("artwork") var artwork: AppleMusicArtwork? = null,
        @SerialName("playParams") var playParams: AppleMusicPlayParameters? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Attributes> = AttributesCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            // The boolean is stored as 1 or 0; the creator reads any nonzero value as true.
            out.writeInt(if (canEdit) 1 else 0)
            if (artwork == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                artwork?.writeToParcel(out, flags)
            }
            if (playParams == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                playParams?.writeToParcel(out, flags)
            }
        }

        class AttributesCreator : Parcelable.Creator<Attributes> {
            override fun createFromParcel(parcel: Parcel): Attributes {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order; for example, with no artwork and with play parameters present, the parcel
                // holds name, canEdit, 0, 1, then the play parameters' two strings.
                return Attributes(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else AppleMusicArtwork.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AppleMusicPlayParameters.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Attributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(href)
        attributes.writeToParcel(out, flags)
        // The flag tells the creator below whether a Relationships body follows; after a 0,
        // nothing more is written.
        if (relationships == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            relationships?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppleMusicLibraryPlaylist> = AppleMusicLibraryPlaylistCreator()
    }

    class AppleMusicLibraryPlaylistCreator : Parcelable.Creator<AppleMusicLibraryPlaylist> {
        /**
         * Named arguments are still evaluated in the order written here, which matches
         * writeToParcel; a null string where id, type or href is expected makes the !! assertion
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = AppleMusicLibraryPlaylist(
            id = parcel.readString()!!,
            type = parcel.readString()!!,
            href = parcel.readString()!!,
            attributes = Attributes.CREATOR.createFromParcel(parcel),
            relationships = if (parcel.readInt() == 0) null else Relationships.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<AppleMusicLibraryPlaylist?> {
            return arrayOfNulls(size)
        }
    }
}
