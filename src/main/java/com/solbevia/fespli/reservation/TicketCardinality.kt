/*
 * Serializable enum of four ticket cardinalities, read from and written to JSON as none, single,
 * single_per_day and multiple.
 */
package com.solbevia.fespli.reservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TicketCardinality {
  @SerialName("none")
  NONE,
  @SerialName("single")
  SINGLE,
  @SerialName("single_per_day")
  SINGLE_PER_DAY,
  @SerialName("multiple")
  MULTIPLE;
}
