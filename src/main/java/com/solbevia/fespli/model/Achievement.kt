/*
 * Holds one completed quest record. It is built either by kotlinx deserialization or from an API
 * AchievementData, whose attributes are copied field by field.
 */
package com.solbevia.fespli.model

import app.api.DateEpochSerializer
import com.solbevia.fespli.api.AchievementData
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * createdAt uses DateEpochSerializer because java.util.Date has no built-in kotlinx serializer.
 */
@Serializable
data class Achievement(
    var questId: Int,
    var questHashid: String,
    var code: String?,
    var lat: Double?,
    var lng: Double?,
    @Serializable(DateEpochSerializer::class)
    var createdAt: Date?,
    var ticketId: Int?,
) {
    /**
     * If the relationship has no resource or no data, ticketId stays null.
     */
    constructor(data: AchievementData) : this (
        questId = data.attributes.questId,
        questHashid = data.attributes.questHashid,
        code = data.attributes.code,
        lat = data.attributes.lat,
        lng = data.attributes.lng,
        createdAt = data.attributes.createdAt,
        // Only a related resource of type "Ticket" with a numeric id yields a ticket id
        ticketId = data.relationships.resource?.data?.let { detail ->
            detail.id?.toIntOrNull()?.takeIf { detail.type == "Ticket" }
        }
    )
}
