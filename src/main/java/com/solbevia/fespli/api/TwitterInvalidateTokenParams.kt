/*
 * Serializable body holding one boolean, encoded under the key force.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TwitterInvalidateTokenParams(
    val force: Boolean
)
