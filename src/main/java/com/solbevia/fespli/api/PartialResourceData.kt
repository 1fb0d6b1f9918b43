package com.solbevia.fespli.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A JSON:API resource linkage `{"id": "3", "type": "stage"}`; models join it on id and type
 * against `included`.
 */
@Parcelize
@Serializable
data class PartialResourceData(
    @JvmField val id: String,
    @JvmField val type: String
) : Parcelable
