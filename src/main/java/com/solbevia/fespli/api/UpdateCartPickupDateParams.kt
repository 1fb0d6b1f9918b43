/*
 * Serializable body carrying a single integer, encoded under the key id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartPickupDateParams(val id: Int)
