/*
 * Links a cart item to its ordered resource, given as partial data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopCartItemRelationships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>,
)
