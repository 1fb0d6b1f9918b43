package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded as a TimetableIncludedData subtype when its type discriminator reads "stage_category".
 */
@Serializable
@SerialName("stage_category")
data class StageCategoryData(
        val id: String,
        val attributes: StageCategoryAttributes,
        val relationships: StageCategoryRelationships
) : TimetableIncludedData()
