/*
 * Holds a link's type and URL; both strings are required when deserializing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class LinkAttributes(
    val type: String,
    val url: String
)
