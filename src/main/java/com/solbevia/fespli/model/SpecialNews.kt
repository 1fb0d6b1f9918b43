/*
 * Holds one serializable news item and builds it from an API record by flattening that record's
 * nested attributes into plain constructor arguments.
 */
package com.solbevia.fespli.model

import app.api.DateEpochSerializer
import com.solbevia.fespli.api.SpecialNewsData
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class SpecialNews(
    val id: Int = 0,
    val title: String,
    val url: String?,
    val summary: String? = null,
    val content: String? = null,
    @Serializable(with = DateEpochSerializer::class) val updatedAt: Date? = null,
    val thumbnail: Image? = null
) {
    /**
     * Attributes pass through as they are, and the id goes through toInt(); a null thumbnail stays
     * null instead of becoming an Image.
     */
    constructor(data: SpecialNewsData) : this(
        data.id.toInt(),
        data.attributes.title,
        data.attributes.url,
        data.attributes.summary,
        data.attributes.content,
        data.attributes.updatedAt,
        data.attributes.thumbnail?.let { Image(it) }
    )
}
