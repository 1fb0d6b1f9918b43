/*
 * Wraps a single snapshot_id value from JSON and makes it Parcelable by writing and reading that
 * one string.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifySnapshot(
    @SerialName("snapshot_id") val snapshotId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snapshotId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifySnapshot> = SnapshotCreator()
    }

    private class SnapshotCreator : Parcelable.Creator<SpotifySnapshot> {
        override fun createFromParcel(parcel: Parcel): SpotifySnapshot =
            SpotifySnapshot(snapshotId = parcel.readString()!!)

        override fun newArray(size: Int): Array<SpotifySnapshot?> =
            arrayOfNulls(size)

    }
}
