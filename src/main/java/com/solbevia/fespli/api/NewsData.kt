/*
 * A news entry that is a HomeItemIncludedData subtype, tagged "news" for polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("news")
data class NewsData(
    @SerialName("id") private val rawId: String,
    val attributes: NewsAttributes,
) : HomeItemIncludedData() {
    /**
     * The JSON id is held privately as rawId and exposed through the inherited id.
     */
    override val id: String get() = rawId
    /**
     * Fixed to "news", the same as the serial name.
     */
    override val type: String get() = "news"
}
