/*
 * Serializable attributes of an information category, where priority, name and title have no
 * defaults.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class InformationCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String,
)
