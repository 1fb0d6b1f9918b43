/*
 * Holds a product's decoded attributes: priority, product_type and identifier are required, while
 * the other fields default to null when absent.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.ProductType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JvmField exposes each property as a plain public field to Java; recordId keeps a camelCase key,
 * unlike the snake_case keys beside it.
 */
@Serializable
data class ProductAttributes(
  @JvmField var priority: Int,
  @SerialName("product_type")
  @JvmField var productType: ProductType,
  @JvmField var identifier: String,
  @JvmField var title: String? = null,
  @JvmField var subtitle: String? = null,
  @JvmField var description: String? = null,
  @SerialName("recordId")
  @JvmField var recordId: Int? = null,
  @SerialName("record_type")
  @JvmField var recordType: String? = null,
  @JvmField var quantity: Int? = null,
)
