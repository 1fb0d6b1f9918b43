/*
 * Links one cart item to the resource it orders, held under "orderable".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CartItemRelationships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>
)
