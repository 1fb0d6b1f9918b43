/*
 * Pairs a product id with its attributes; the class serial name "photo" is the discriminator used
 * in polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("photo")
data class ProductData (
  @SerialName("id")
  @JvmField val id: String,
  @SerialName("attributes")
  @JvmField val attributes: ProductAttributes,
)
