/*
 * A stage entry of the included data, chosen by serial name "stage" during polymorphic decoding.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stage")
data class StageData(
        @JvmField val id: String,
        @JvmField val attributes: StageAttributes,
        @JvmField val relationships: StageRelationships
) : TimetableIncludedData()
