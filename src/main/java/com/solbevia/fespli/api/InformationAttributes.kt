/*
 * Serializable attributes of an information entry, where url and thumbnail may be absent and then
 * default to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class InformationAttributes(
    val priority: Int,
    val name: String,
    val title: String,
    val url: String? = null,
    val thumbnail: ImageAttribute? = null,
)
