/*
 * Models one serialized merch_category resource: its id, its attributes, and relationships that
 * list the linked artists.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("merch_category")
data class MerchCategoryData(
    val id: String,
    val attributes: MerchCategoryAttributes,
    val relationships: MerchCategoryRelationships,
)
