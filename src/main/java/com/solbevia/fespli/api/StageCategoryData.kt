/*
 * Pairs a stage category's id with its attributes and its parent link.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stage_category selects this subtype when TimetableIncludedData is decoded
 * polymorphically.
 */
@Serializable
@SerialName("stage_category")
data class StageCategoryData(
        @JvmField val id: String,
        @JvmField val attributes: StageCategoryAttributes,
        @JvmField val relationships: StageCategoryRelationships
) : TimetableIncludedData()
