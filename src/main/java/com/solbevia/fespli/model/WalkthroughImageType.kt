/*
 * Lists the two kinds of page image, usable in parcels and serialized data.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class WalkthroughImageType : Parcelable {
    SCREENSHOT, IMAGE
}
