/*
 * Wraps a quest's id, attributes and relationships into one record.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Serial name "quest" identifies this subtype when handled polymorphically as RallyIncludedData.
 */
@Serializable
@SerialName("quest")
internal data class QuestData(
    @SerialName("id") val id: String,
    val attributes: QuestAttributes,
    val relationships: QuestRelationships
) : RallyIncludedData()
