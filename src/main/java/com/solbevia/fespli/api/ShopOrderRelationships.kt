package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

// Relationships
@Serializable
data class ShopOrderRelationships(
  val customer: APIResource<PartialResourceData, Nothing, Nothing>,
  val cart: APIResource<PartialResourceData?, Nothing, Nothing>,
  val shop: APIResource<PartialResourceData?, Nothing, Nothing>,
  val items: APIResource<List<PartialResourceData>, Nothing, Nothing>
) {
  // ShopOrder reads the customer (a user or a ticket) as the order's owner
  val owner: APIResource<PartialResourceData, Nothing, Nothing> get() = customer
}
