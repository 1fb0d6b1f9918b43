package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The artwork of an Apple Music library playlist: its URL and, when known, its size in pixels.
 */
@Serializable
data class AppleMusicArtwork(
    @SerialName("url") var url: String,
    @SerialName("width") var width: Int? = null,
    @SerialName("height") var height: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * url, then width and height, each size preceded by a 0/1 presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        for (size in listOf(width, height)) {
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
        val CREATOR: Parcelable.Creator<AppleMusicArtwork> = AppleMusicArtworkCreator()
    }

    class AppleMusicArtworkCreator : Parcelable.Creator<AppleMusicArtwork> {
        override fun createFromParcel(parcel: Parcel): AppleMusicArtwork {
            return AppleMusicArtwork(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<AppleMusicArtwork?> {
            return arrayOfNulls(size)
        }
    }
}
