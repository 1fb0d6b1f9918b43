package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ShopOrderItem
@Serializable
@SerialName("shop_order_item")
data class ShopOrderItemData(
  override val id: String,
  val attributes: ShopOrderItemAttributes,
  val relationships: ShopOrderItemRelationships?
): ReservationIncludedData()
