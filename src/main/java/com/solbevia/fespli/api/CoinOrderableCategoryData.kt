/*
 * A CoinOrderIncludedData subtype; in polymorphic decoding, the discriminator value
 * coin_orderable_category selects it.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("coin_orderable_category")
data class CoinOrderableCategoryData(
    val id: String,
    val attributes: CoinOrderableCategoryAttributes,
) : CoinOrderIncludedData()
