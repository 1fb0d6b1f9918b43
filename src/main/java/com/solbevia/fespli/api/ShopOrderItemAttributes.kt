package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

// Attributes
@Serializable
data class ShopOrderItemAttributes(
  var quantity: Int,
  var price: Int
)
