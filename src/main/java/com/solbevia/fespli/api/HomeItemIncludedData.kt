/*
 * Abstract serializable base that makes each included item expose a type and an id.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class HomeItemIncludedData {
    abstract val type: String
    abstract val id: String
}
