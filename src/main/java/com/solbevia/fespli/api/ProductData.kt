package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "photo"; renaming the class leaves that name unchanged.
 */
@Serializable
@SerialName("photo")
data class ProductData (
  @SerialName("id")
  val id: String,
  @SerialName("attributes")
  val attributes: ProductAttributes,
)
