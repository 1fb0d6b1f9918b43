/*
 * Category record that decodes as a SpotIncludedData subtype, identified by the serial name
 * spot_category.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("spot_category")
data class SpotCategoryData(
    val id: String,
    val attributes: SpotCategoryAttributes): SpotIncludedData()
