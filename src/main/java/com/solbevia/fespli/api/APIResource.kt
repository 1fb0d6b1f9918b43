package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The JSON:API envelope `{"data": ..., "included": [...], "meta": {...}}`. A slot the endpoint does
 * not send is typed [Nothing] and decodes as null. Java reads the three fields directly.
 */
@Serializable
data class APIResource<Data, Included, Meta>(
    @JvmField val data: Data,
    @JvmField val included: Included? = null,
    @JvmField val meta: Meta? = null
)
