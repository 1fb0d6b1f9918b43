/*
 * Holds a versioned, ordered list of walkthrough pages that can be put in Android parcels and
 * serialized with kotlinx.serialization.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Walkthrough(
    val version: Int,
    val pages: ArrayList<WalkthroughPage>,
) : Parcelable
