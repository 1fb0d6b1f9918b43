/*
 * Models a merch entry among a home item's included data, holding an id, attributes and
 * relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("merch")
data class HomeMerchData(
    override val id: String,
    val attributes: MerchAttributes,
    val relationships: MerchRelationships
) : HomeItemIncludedData() {
    /**
     * Fixed to match the class's serial name.
     */
    override val type: String
        get() = "merch"
}
