/*
 * Holds one coin_orderable entry of the included CoinOrderIncludedData, with its id, attributes
 * and relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("coin_orderable")
data class CoinOrderableData(
    val id: String,
    val attributes: CoinOrderableAttributes,
    val relationships: CoinOrderableRelationships
) : CoinOrderIncludedData()
