/*
 * Holds a shop order item's serializable link to its orderable resource, whose data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopOrderItemRelationships(
  var orderable: APIResource<PartialResourceData?, Nothing, Nothing>
)
