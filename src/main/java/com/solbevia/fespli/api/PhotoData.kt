/*
 * Wraps a photo's id, attributes and relationships as a serializable HomeItemIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("photo")
data class PhotoData(
    override val id: String,
    val attributes: PhotoAttributes,

    val relationships: PhotoRelationships,
) : HomeItemIncludedData() {
    override val type: String get() = "photo"
}
