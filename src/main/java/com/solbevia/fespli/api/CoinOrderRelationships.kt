/*
 * Carries a coin order's link to the resource it orders, which may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CoinOrderRelationships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>?,
)
