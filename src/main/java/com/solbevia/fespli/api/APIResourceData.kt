package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResourceData<Attributes, Relationships>(
        val id: String,
        val type: String,
        val attributes: Attributes,
        val relationships: Relationships? = null
) {
    /**
     * Builds an error resource: empty id, type "error", no relationships.
     */
    constructor(attributes: Attributes) : this("", "error", attributes)
}
