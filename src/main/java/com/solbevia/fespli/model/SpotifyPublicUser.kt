/*
 * Carries the public subset of a user profile, decoded from JSON through its SerialName keys and
 * passed between Android components as a Parcelable. PublicUserCreator reads the fields in the
 * order writeToParcel writes them, and every field is non-null, so a null read back throws.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyPublicUser(
    @SerialName("id") var id: String,
    @SerialName("type") var type: String,
    @SerialName("uri") var uri: String,
    @SerialName("href") var href: String,
    @SerialName("display_name") var displayName: String,
    @SerialName("external_urls") var externalUrls: HashMap<String, String>
) : Parcelable {
    /**
     * Zero declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(uri)
        parcel.writeString(href)
        parcel.writeString(displayName)
        // The size written first tells the reader how many key and value string pairs follow.
        parcel.writeInt(externalUrls.size)
        for (entry in externalUrls.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPublicUser> = PublicUserCreator()
    }

    private class PublicUserCreator : Parcelable.Creator<SpotifyPublicUser> {
        override fun createFromParcel(parcel: Parcel): SpotifyPublicUser =
            SpotifyPublicUser(
                id = parcel.readString()!!,
                type = parcel.readString()!!,
                uri = parcel.readString()!!,
                href = parcel.readString()!!,
                displayName = parcel.readString()!!,
                externalUrls = parcel.readInt().let { count ->
                    HashMap<String, String>(count).apply {
                        repeat(count) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<SpotifyPublicUser?> =
            arrayOfNulls(size)
    }
}
