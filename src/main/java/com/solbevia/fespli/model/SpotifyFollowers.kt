/*
 * Lets a Spotify follower count travel as a Parcelable: writeToParcel writes href and then total,
 * and SpotifyFollowersCreator reads them back in that same order to rebuild the object.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The follower count of a Spotify playlist or user; href is null while Spotify offers no list.
 */
@Serializable
data class SpotifyFollowers(
    @SerialName("href") var href: String? = null,
    @SerialName("total") var total: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * No presence flag is written for href because writeString accepts null and readString gives
     * that null back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(href)
        out.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyFollowers> = SpotifyFollowersCreator()
    }

    class SpotifyFollowersCreator : Parcelable.Creator<SpotifyFollowers> {
        override fun createFromParcel(parcel: Parcel): SpotifyFollowers {
            // The arguments follow the written order, href first and then total, so both methods
            // must change together.
            return SpotifyFollowers(
                parcel.readString(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SpotifyFollowers?> {
            return arrayOfNulls(size)
        }
    }
}
