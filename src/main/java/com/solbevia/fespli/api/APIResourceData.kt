/*
 * Serializable resource envelope, generic over its attributes and relationships types.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResourceData<Attributes, Relationships>(
        @JvmField val id: String,
        @JvmField val type: String,
        @JvmField val attributes: Attributes,
        @JvmField val relationships: Relationships? = null
) {
    /**
     * Builds an error-typed resource from attributes alone, with relationships left null.
     */
    constructor(attributes: Attributes) : this("", "error", attributes)
}
