/*
 * Serializable set of image attributes for the default, light and dark variants.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each entry defaults to null, so any key missing from the JSON decodes as null.
 */
@Serializable
data class DrawableAttributes(
  @SerialName("default") val default: ImageAttribute? = null,
  @SerialName("light") val light: ImageAttribute? = null,
  @SerialName("dark") val dark: ImageAttribute? = null,
)
