/*
 * Distinguishes images looked up as local drawables (NAMED) from images loaded by URL (WEB). JSON
 * uses the lowercase serial names, while Parcels carry the constant name.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImageType : Parcelable {
    @SerialName("named")
    NAMED,
    @SerialName("web")
    WEB;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Image.writeToParcel delegates here first, so this string leads every parceled Image and
        // is read back first by Image's creator.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageType> = ImageTypeCreator()
    }

    class ImageTypeCreator : Parcelable.Creator<ImageType> {
        override fun newArray(size: Int): Array<ImageType?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): ImageType {
            return valueOf(parcel.readString()!!)
        }
    }
}
