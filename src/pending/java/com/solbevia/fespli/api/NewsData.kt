package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("news")
data class NewsData(
    private val id: String,
    val attributes: NewsAttributes,
) : HomeItemIncludedData() {
    override fun getId(): String = id
    override fun getType(): String = "news"
}
