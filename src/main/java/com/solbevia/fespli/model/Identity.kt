package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * It is both serializable and Parcelable, so it can be passed in an Intent or Bundle.
 */
@Serializable
@Parcelize
data class Identity(
    val provider: String,
    val uid: String,
    val name: String? = null,
    val url: String? = null
) : Parcelable {
    companion object
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val Identity.Companion.CREATOR: Parcelable.Creator<Identity> get() = parcelCreator()
