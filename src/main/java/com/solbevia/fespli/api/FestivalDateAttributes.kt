package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * start_at and finish_at keys must be present but may be null; subtitle may be omitted.
 */
@Serializable
data class FestivalDateAttributes(
  val title: String,
  val subtitle: String? = null,
  @SerialName("start_at") @Serializable(with = DateEpochSerializer::class) @JvmField val startAt: Date?,
  @SerialName("finish_at") @Serializable(with = DateEpochSerializer::class) val finishAt: Date?
)
