/*
 * Mutable serializable category attributes where priority, name and title are required and
 * subtitle defaults to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PickupDateCategoryAttributes(
    var priority: Int,
    var name: String,
    var title: String,
    var subtitle: String? = null
)
