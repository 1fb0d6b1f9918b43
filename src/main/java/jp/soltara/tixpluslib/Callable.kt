/*
 * Serializable request envelope that names a service and action with typed parameters.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
data class Callable<E>(
    val service: String,
    val action: String,
    val params: List<E>
)
