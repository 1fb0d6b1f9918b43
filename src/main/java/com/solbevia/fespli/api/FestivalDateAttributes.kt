/*
 * Serializable title, optional subtitle and start and finish times, read from the JSON keys
 * start_at and finish_at.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class FestivalDateAttributes(
  @JvmField val title: String,
  @JvmField val subtitle: String? = null,
  @SerialName("start_at") @Serializable(with = DateEpochSerializer::class) @JvmField val startAt: Date?,
  @SerialName("finish_at") @Serializable(with = DateEpochSerializer::class) @JvmField val finishAt: Date?
)
