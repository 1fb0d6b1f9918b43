/*
 * Links a coin to its order resource; the link may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CoinRelathionships(
    val order: APIResource<PartialResourceData, Nothing, Nothing>?
)
