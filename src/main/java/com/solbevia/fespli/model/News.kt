/*
 * Holds one news entry as a serializable value. The secondary constructor copies it field by field
 * from an API NewsData record. publishedAt goes through DateEpochSerializer when serialized.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.NewsData
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

@Serializable
data class News(
        val id: Int = 0,
        val title: String,
        @Serializable(with = DateEpochSerializer::class)
        val publishedAt: Date,
        val url: String?,
        val summary: String?,
        val content: String?,
        val thumbnail: Image?
) {
    /**
     * Converts the API id with toInt. It wraps a present thumbnail in Image and leaves a missing
     * one null.
     */
    constructor(data: NewsData): this(
            data.id.toInt(),
            data.attributes.title,
            data.attributes.publishedAt,
            data.attributes.url,
            data.attributes.summary,
            data.attributes.content,
            data.attributes.thumbnail?.let { Image(it) }
    )
}
