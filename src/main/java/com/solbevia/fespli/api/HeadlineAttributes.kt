/*
 * Holds a headline's serializable attributes; only priority has no default, so decoding fails when
 * it is missing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HeadlineAttributes(
    var label: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val url: String? = null,
    val priority: Int,
    val group: String? = null,
    val image: ImageAttribute? = null,
)
