/*
 * Describes a serializable sponsor and builds one from a SponsorData record by flattening its
 * nested attributes.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.SponsorData
import kotlinx.serialization.Serializable

@Serializable
class Sponsor(
    val id: Int,
    val label: String,
    val name: String,
    val bannerImage: Image,
    val url: String,
    val group: String? = null
) {
    /**
     * A missing url becomes an empty string, so url is never null; bannerImage is always wrapped
     * in Image.
     */
    constructor(data: SponsorData) : this(
        id = data.id.toInt(),
        label = data.attributes.label,
        name = data.attributes.name,
        bannerImage = Image(data.attributes.bannerImage),
        url = data.attributes.url ?: "",
        group = data.attributes.group
    )
}
