/*
 * Models a pickup date resource that kotlinx.serialization decodes as one subtype of the
 * reservation's included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name pickup_date is the type discriminator used in polymorphic decoding;
 * relationships may be null.
 */
@Serializable
@SerialName("pickup_date")
data class PickupDateData (
  @SerialName("id")
  override val id: String,
  @SerialName("attributes")
  val attributes: PickupDateAttributes,
  @SerialName("relationships")
  val relationships: PickupDateRelationships?,
) : ReservationIncludedData()
