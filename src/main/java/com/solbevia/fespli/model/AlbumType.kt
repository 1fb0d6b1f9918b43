/*
 * Lists the two album kinds, which are parcelable and serialize as the lowercase names shared and
 * exclusive.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class AlbumType: Parcelable {
    @SerialName("shared")
    SHARED,
    @SerialName("exclusive")
    EXCLUSIVE
}
