/*
 * Decodes a headline entry, whose class serial name is "headline", and exposes its JSON "id" and a
 * constant type to HomeItemIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("headline")
data class HeadlineData(
    @SerialName("id") private val rawId: String,
    val attributes: HeadlineAttributes,
) : HomeItemIncludedData() {

    /**
     * Fixed constant, equal to the class's serial name.
     */
    override val type: String get() {
        return TYPE
    }

    override val id: String get() {
        return rawId
    }

    companion object {
        private const val TYPE = "headline"
    }
}
