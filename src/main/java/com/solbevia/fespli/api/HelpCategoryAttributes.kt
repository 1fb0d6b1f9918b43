/*
 * Help category attributes with priority, name and nullable title, none given defaults.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String?,
)
