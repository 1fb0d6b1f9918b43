/*
 * Links a cart to its customer, shop and item list, each given as partial resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopCartRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val shop: APIResource<PartialResourceData, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
