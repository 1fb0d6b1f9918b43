/*
 * Serializable festival date: an id plus its attributes, as a TimetableIncludedData subtype.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically, the name festival_date selects this subtype.
 */
@Serializable
@SerialName("festival_date")
data class FestivalDateData(
  @JvmField val id: String,
  @JvmField val attributes: FestivalDateAttributes
) : TimetableIncludedData()
