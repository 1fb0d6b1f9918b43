package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image of a Spotify playlist or user: its URL and, when Spotify knows them, its size in pixels.
 */
@Serializable
data class SpotifyImage(
    @SerialName("url") var url: String,
    @SerialName("height") var height: Int? = null,
    @SerialName("width") var width: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * url, then height and width, each size preceded by a 0/1 presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        for (size in listOf(height, width)) {
            if (size == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyImage> = SpotifyImageCreator()
    }

    class SpotifyImageCreator : Parcelable.Creator<SpotifyImage> {
        override fun createFromParcel(parcel: Parcel): SpotifyImage {
            return SpotifyImage(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SpotifyImage?> {
            return arrayOfNulls(size)
        }
    }
}
