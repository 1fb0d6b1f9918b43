/*
 * Request body holding only the rally id, encoded under the key rally_id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRewardParams(
  @SerialName("rally_id")
  val rallyId: Int,
)
