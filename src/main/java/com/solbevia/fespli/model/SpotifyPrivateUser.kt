/*
 * Carries a user profile decoded from JSON, with SerialName mapping snake_case keys onto
 * properties, and passes it between Android components as a Parcelable. writeToParcel and
 * PrivateUserCreator must handle the fields in the same order, because a parcel stores values
 * without field names.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyPrivateUser(
    @SerialName("id") var id: String,
    @SerialName("type") var type: String,
    @SerialName("uri") var uri: String,
    @SerialName("href") var href: String,
    @SerialName("display_name") var displayName: String,
    @SerialName("email") var email: String? = null,
    @SerialName("country") var country: String,
    @SerialName("external_urls") var externalUrls: HashMap<String, String>,
    @SerialName("product") var product: String,
    @SerialName("followers") var followers: SpotifyFollowers,
    @SerialName("images") var images: ArrayList<SpotifyImage>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(uri)
        parcel.writeString(href)
        parcel.writeString(displayName)
        // writeString accepts null, which is why email alone is read back without !!.
        parcel.writeString(email)
        parcel.writeString(country)
        // A map is written as its size followed by alternating keys and values, so one entry
        // becomes 1, key, value, and the reader loops that count.
        parcel.writeInt(externalUrls.size)
        for (entry in externalUrls.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeString(product)
        // Followers and images are written by their own writeToParcel methods, so their CREATORs
        // must consume exactly the values written here.
        followers.writeToParcel(parcel, flags)
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form Android looks up when it
         * unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPrivateUser> = PrivateUserCreator()
    }

    private class PrivateUserCreator : Parcelable.Creator<SpotifyPrivateUser> {
        /**
         * Each !! throws if a non-null field reads back as null, as can happen when the write
         * order and the read order drift apart.
         */
        override fun createFromParcel(parcel: Parcel): SpotifyPrivateUser =
            SpotifyPrivateUser(
                id = parcel.readString()!!,
                type = parcel.readString()!!,
                uri = parcel.readString()!!,
                href = parcel.readString()!!,
                displayName = parcel.readString()!!,
                email = parcel.readString(),
                country = parcel.readString()!!,
                externalUrls = parcel.readInt().let { count ->
                    HashMap<String, String>(count).apply {
                        repeat(count) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                },
                product = parcel.readString()!!,
                followers = SpotifyFollowers.CREATOR.createFromParcel(parcel),
                images = parcel.readInt().let { count ->
                    ArrayList<SpotifyImage>(count).apply {
                        repeat(count) {
                            this += SpotifyImage.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<SpotifyPrivateUser?> =
            arrayOfNulls(size)

    }
}
