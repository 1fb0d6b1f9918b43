/*
 * Serializable attributes of a home item; the JSON key item_type maps to itemType, and metadata
 * defaults to null when missing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeItemAttributes(
    var priority: Int,
    @SerialName("item_type")
    var itemType: String,
    var metadata: HomeItemMetadata? = null
)
