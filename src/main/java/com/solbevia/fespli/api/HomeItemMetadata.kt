/*
 * Optional group and height strings for a home item; each defaults to null when missing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class HomeItemMetadata(
    val group: String? = null,
    val height: String? = null
)
