/*
 * Holds a pickup date's slot and category links, each wrapping partial resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both keys must appear in the JSON, although their data may be
 * null.
 */
@Serializable
data class PickupDateRelationships(
  @SerialName("slot")
  var slot: APIResource<PartialResourceData?, Nothing, Nothing>,
  @SerialName("category")
  var category: APIResource<PartialResourceData?, Nothing, Nothing>,
)
