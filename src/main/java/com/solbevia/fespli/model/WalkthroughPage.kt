/*
 * Describes one walkthrough page by name and image kind; needsCheck defaults to false when it is
 * omitted.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WalkthroughPage(
    val name: String,
    val imageType: WalkthroughImageType,
    val needsCheck: Boolean = false,
) : Parcelable
