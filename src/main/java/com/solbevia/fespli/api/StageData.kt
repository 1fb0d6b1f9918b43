package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chosen when decoding TimetableIncludedData whose type discriminator reads "stage".
 */
@Serializable
@SerialName("stage")
data class StageData(
        val id: String,
        val attributes: StageAttributes,
        val relationships: StageRelationships
) : TimetableIncludedData()
