/*
 * Wraps a coin order's id, attributes and relationships, with "coin_order" as its serial name when
 * serialized polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("coin_order")
data class CoinOrderData(
    val id: String,
    val attributes: CoinOrderAttributes,
    val relationships: CoinOrderRelationships,
) : CoinOrderIncludedData()
