/*
 * Pairs an id with special news attributes as one kind of included home item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("special_news")
data class SpecialNewsData(
    override val id: String,
    val attributes: SpecialNewsAttributes,
) : HomeItemIncludedData() {
    override val type: String
        get() = "special_news"
}
