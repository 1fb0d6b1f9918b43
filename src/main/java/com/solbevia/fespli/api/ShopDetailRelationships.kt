/*
 * Serializable shop detail relationships that hold only the orderables list of partial resource
 * data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopDetailRelationships(
    val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
