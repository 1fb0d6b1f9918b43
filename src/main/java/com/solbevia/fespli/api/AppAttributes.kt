/*
 * Serializable name and version pair that @JvmField exposes as plain Java fields.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class AppAttributes(
    @JvmField val name: String,
    @JvmField val version: String
)
