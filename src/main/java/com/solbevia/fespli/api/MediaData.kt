/*
 * A media entry that serializes under the name "media" as a HomeItemIncludedData subtype, pairing
 * an id with its attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("media")
data class MediaData(
    override val id: String,
    val attributes: MediaAttributes,
) : HomeItemIncludedData() {
    /**
     * Returns the same constant as the serial name.
     */
    override val type: String
        get() = "media"
}
