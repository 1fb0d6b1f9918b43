/*
 * Serializable Google Play product id and purchase token, with a list of partial resource records.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both ids are sent under snake_case JSON keys.
 */
@Serializable
data class GooglePlayPurchaseParams(
  @SerialName(value = "product_id") val product_id: String,
  @SerialName(value = "purchase_token") val purchaseToken: String,
  val records: List<PartialResourceData>
)
