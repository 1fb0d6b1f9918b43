/*
 * Holds a playlist whose fields are serialized by kotlinx.serialization, with some properties
 * mapped to snake_case serial names, and also implements Parcelable so it can be passed through an
 * Android Parcel. writeToParcel writes every field in a fixed order and hands owner, followers and
 * each image to their own writers. PlaylistCreator.createFromParcel reads the values back in the
 * same order to rebuild the object. Any field added, removed or moved in one method must change
 * the same way in the other, or every later read lands on the wrong data.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.HashMap

@Serializable
data class SpotifyPlaylist(val id: String,
                           val type: String,
                           val uri: String,
                           val name: String,
                           val href: String,
                           val owner: SpotifyPublicUser,
                           val collaborative: Boolean,
                           @SerialName("public") val `public`: Boolean? = null,
                           val description: String? = null,
                           @SerialName("snapshot_id") val snapshotId: String,
                           @SerialName("external_urls") val externalUrls: HashMap<String, String>,
                           val followers: SpotifyFollowers,
                           @JvmField var images: ArrayList<SpotifyImage>) : Parcelable {
    /**
     * Returns 0 because the parcel content has no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Single fields
        out.writeString(id)
        out.writeString(type)
        out.writeString(uri)
        out.writeString(name)
        out.writeString(href)
        // The owner is written inline with no type marker, so the reader must call
        // SpotifyPublicUser's creator at this same position.
        owner.writeToParcel(out, flags)
        out.writeInt(if (collaborative) 1 else 0)

        // Nullable field: presence flag, then the value
        out.writeInt(if (`public` == null) 0 else 1)
        // The value int is written only when the presence flag is 1, so a null costs one int and a
        // non-null value costs two.
        if (`public` != null) out.writeInt(if (`public`) 1 else 0)

        // Single nullable field
        out.writeString(description)
        out.writeString(snapshotId)

        // HashMap<String, String>
        out.writeInt(externalUrls.size)
        // The size written first tells the reader how many key/value string pairs follow.
        for ((key, value) in externalUrls) {
            out.writeString(key)
            out.writeString(value)
        }

        // Followers
        followers.writeToParcel(out, flags)

        // ArrayList<SpotifyImage>
        out.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(out, flags)
        }
    }

    class PlaylistCreator : Parcelable.Creator<SpotifyPlaylist> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SpotifyPlaylist {
            val id = parcel.readString()!!
            val type = parcel.readString()!!
            val uri = parcel.readString()!!
            val name = parcel.readString()!!
            val href = parcel.readString()!!
            val owner = SpotifyPublicUser.CREATOR.createFromParcel(parcel)
            val collaborative = parcel.readInt() != 0

            // The presence flag is read first, and the value int is read only when the flag is
            // nonzero. Flag 1 then 0 gives false, and flag 0 gives null without reading a second
            // int.
            val isPublic = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val description = parcel.readString()
            val snapshotId = parcel.readString()!!

            val externalUrlsSize = parcel.readInt()
            val externalUrls = HashMap<String?, String?>(externalUrlsSize)
            for (i in 0 until externalUrlsSize) {
                // Kotlin evaluates arguments from left to right, so the key is read before its
                // value, matching the write order.
                externalUrls.put(parcel.readString(), parcel.readString())
            }

            val followers = SpotifyFollowers.CREATOR.createFromParcel(parcel)
            val imageSize = parcel.readInt()
            val images = ArrayList<SpotifyImage>(imageSize)
            for (i in 0 until imageSize) {
                images.add(SpotifyImage.CREATOR.createFromParcel(parcel))
            }

            return SpotifyPlaylist(id,
                    type,
                    uri,
                    name,
                    href,
                    owner,
                    collaborative,
                    isPublic,
                    description,
                    snapshotId,
                    externalUrls as HashMap<String, String>,
                    followers,
                    images)
        }

        override fun newArray(size: Int): Array<out SpotifyPlaylist?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPlaylist> = PlaylistCreator()
    }
}
