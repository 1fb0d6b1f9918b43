/*
 * Holds a headline with an optional label, title, subtitle, image, link and group, and can be
 * built from the API's HeadlineData; id, label and group have defaults.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.HeadlineData
import kotlinx.serialization.Serializable

@Serializable
data class Headline(
    val id: Int = 0,
    val label: String? = null,
    val title: String?,
    val subtitle: String?,
    val image: Image?,
    val url: String?,
    val group: String? = null
) {
    /**
     * Copies each attribute across, wrapping the image in Image only when the API supplies one.
     */
    constructor(data: HeadlineData) : this(
        data.id.toInt(),
        data.attributes.label,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.image?.let { Image(it) },
        data.attributes.url,
        data.attributes.group
    )
}
