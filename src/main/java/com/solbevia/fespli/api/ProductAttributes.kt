package com.solbevia.fespli.api

import com.solbevia.fespli.model.ProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority, product_type and identifier are required; recordId keeps camelCase, unlike
 * record_type, so keys must match.
 */
@Serializable
data class ProductAttributes(
  var priority: Int,
  @SerialName("product_type")
  var productType: ProductType,
  var identifier: String,
  var title: String? = null,
  var subtitle: String? = null,
  var description: String? = null,
  @SerialName("recordId")
  var recordId: Int? = null,
  @SerialName("record_type")
  var recordType: String? = null,
  var quantity: Int? = null,
)
