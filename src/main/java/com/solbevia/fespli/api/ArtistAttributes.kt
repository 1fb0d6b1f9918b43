/*
 * Holds decoded artist attributes; only name is required, and @JvmField exposes each property to
 * Java as a plain field without getters.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistAttributes(
        @JvmField val name:String,
        @SerialName("phonetic_name") @JvmField val phoneticName: String? = null,
        @JvmField val summary:String? = null,
        @JvmField val thumbnail: ImageAttribute? = null,
        @JvmField val tags: ArrayList<TagAttribute>? = null
)
