/*
 * Decodes one congestion entry's attributes; title, priority, status and lag must be present,
 * while the other keys default to null when absent.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.CongestionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The updated_at value goes through DateEpochSerializer, so its conversion to Date is defined
 * there.
 */
@Serializable
data class CongestionAttributes(
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String? = null,
    @SerialName("priority")
    val priority: Int,
    @SerialName("group")
    val group: String? = null,
    @SerialName("status")
    val status: CongestionStatus,
    @SerialName("lag")
    val lag: Int,
    @SerialName("url")
    val url: String? = null,
    @SerialName("updated_at")
    @Serializable(with = DateEpochSerializer::class)
    val updatedAt: Date? = null
)
