/*
 * Decodes an artist's detail fields; name and tags have no defaults, so under default Json
 * settings both keys must be present, while the other missing fields become null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistDetailAttributes(
    val name: String,
    @SerialName("phonetic_name") val phoneticName: String? = null,
    val summary: String? = null,
    val description: String? = null,
    val thumbnail: ImageAttribute? = null,
    val image: ImageAttribute? = null,
    val tags: ArrayList<TagAttribute>?
)
