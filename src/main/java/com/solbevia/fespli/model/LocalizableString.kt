/*
 * Pairs a lookup key with an optional value for serialization.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class LocalizableString(
    val key: String,
    val value: String?
)
