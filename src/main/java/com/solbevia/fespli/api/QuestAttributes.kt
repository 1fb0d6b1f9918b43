/*
 * Holds one quest's decoded attributes: id string, ordering priority, texts, distance, offline
 * flag, type, image and spot.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.QuestType
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * No field has a default, so decoding requires every key; nullable fields may still carry null.
 */
@Serializable
internal data class QuestAttributes(
    val hashid: String,
    val priority: Int,
    val group: String?,
    val title: String?,
    val subtitle: String?,
    val distance: Int?,
    @SerialName("can_achieve_offline") val canAchieveOffline: Boolean,
    val description: String?,
    @SerialName("quest_type") val questType: QuestType,
    val image: ImageAttribute?,
    val spot: SpotAttribute?,
)
