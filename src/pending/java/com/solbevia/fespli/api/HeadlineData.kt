package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("headline")
data class HeadlineData(
    private val id: String,
    val attributes: HeadlineAttributes,
) : HomeItemIncludedData() {

    /**
     * Type comes from the constant, never from decoded JSON, so every instance reports "headline".
     */
    override fun getType(): String {
        return TYPE
    }

    override fun getId(): String {
        return id
    }

    companion object {
        private const val TYPE = "headline"
    }
}
