package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Both "name" and "version" are required, so decoding fails if either is missing.
 */
@Serializable
data class AppAttributes(
    val name: String,
    val version: String
)
