/*
 * A named string property with an optional group, serializable through kotlinx.serialization.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProperty(val name: String, @JvmField val value: String, val group: String?)
