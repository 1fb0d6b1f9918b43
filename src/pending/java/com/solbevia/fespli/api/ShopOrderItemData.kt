package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ShopOrderItem
@Serializable
@SerialName("shop_order_item")
data class ShopOrderItemData(
  val id: String,
  override val attributes: ShopOrderItemAttributes,
  override val relationships: ShopOrderItemRelationships?
): ReservationIncludedData()
