/*
 * Holds optional default, light and dark color strings; any key missing on decode becomes null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorAttributes(
    @SerialName("default")
    val default: String? = null,
    @SerialName("light")
    val light: String? = null,
    @SerialName("dark")
    val dark: String? = null
)
